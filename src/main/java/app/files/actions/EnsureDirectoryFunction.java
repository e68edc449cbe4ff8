/*
 * Takes a java.io.File from a stream and passes it on. mkdirs also creates any missing parent
 * directories. INSTANCE holds no state, so one object serves every caller.
 */
package app.files.actions;

import java.io.File;

import io.reactivex.functions.Function;
import io.realm.exceptions.RealmException;

// Create the directory if it doesn't exist and return it.
public final class EnsureDirectoryFunction implements Function {
    public static final EnsureDirectoryFunction INSTANCE = new EnsureDirectoryFunction();

    @Override
    public final Object apply(Object object) {
        File directory = (File) object;
        directory.exists();

        if (!directory.exists()) {
            // A false result from mkdirs means the directory could not be made, and the chain
            // fails with a RealmException naming the path.
            if (!directory.mkdirs()) {
                throw new RealmException("Couldn't create a directory for a file: " + directory);
            }
        }
        return directory;
    }
}
