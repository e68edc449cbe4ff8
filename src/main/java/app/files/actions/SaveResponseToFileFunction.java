/*
 * Writes a downloaded body into the given directory under the file's friendly name and returns the
 * local java.io.File.
 */
package app.files.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

// Save a response body to a local file.
public final class SaveResponseToFileFunction implements Function {
    private final File directory;
    private final com.dalvivel.android.model.File file;

    public SaveResponseToFileFunction(File directory, com.dalvivel.android.model.File file) {
        this.directory = directory;
        this.file = file;
    }

    @Override
    public final Object apply(Object object) throws IOException {
        ResponseBody body = (ResponseBody) object;
        File file = new File(directory, this.file.getFriendlyName());
        // Adding the trailing separator stops a sibling such as /a/dir2 from passing as inside
        // /a/dir. A name like "../x" resolves outside the directory and throws before anything is
        // written.
        String basePath = directory.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("File name points outside of the directory: " + this.file.getFriendlyName());
        }

        // An existing file with that name is overwritten. Try-with-resources closes the output
        // even when a read or write fails.
        try (FileOutputStream output = new FileOutputStream(file)) {

            InputStream inputStream = body.byteStream();
            // Copies in 1024-byte chunks and writes only the count actually read each time, since
            // a read may fill less than the buffer.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, read);
            }
        }

        return file;
    }
}
