// Build step: rewrites the support-library references (android.support.*) in the AAR
// libraries to their AndroidX names, as the Android Gradle plugin's jetifier does for an
// app built with android.enableJetifier. Run by the pom with the JDK's source launcher:
//   java -cp <jetifier jars> Jetify.java <folder of .aar files>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Builds one jetifier processor from the default config and runs it over each .aar directly inside
 * the folder given as the first argument. Each result is written to a sibling file ending in
 * .jetified and then moved over its input, so file names stay the same and a second run works on
 * files already rewritten.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // The argument must name an existing folder, because listFiles gives null otherwise and
        // the loop fails. Subfolders are not searched.
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        for (File aar : aars) {
            File out = new File(aar.getPath() + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
