/*
 * Takes an input stream paired with its file DTO and returns the presenter's upload request for
 * it. The group and File captured at construction are passed along unchanged.
 */
package app.files.actions;

import android.util.Pair;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.functions.Function;

// Initiate a file upload in-full or in separate chunks (depending on the file size).
public final class UploadFileFunction implements Function {
    private final FilesPresenter presenter;
    private final Group group;
    private final File file;

    public UploadFileFunction(FilesPresenter presenter, Group group, File file) {
        this.presenter = presenter;
        this.group = group;
        this.file = file;
    }

    @Override
    public final Object apply(Object object) throws IOException {
        Pair pair = (Pair) object;
        InputStream input = (InputStream) pair.first;
        FileDTO dto = (FileDTO) pair.second;
        // For example, a size of 5242999 is uploaded in full, while 5243000 or more is sent in
        // chunks with the flag true.
        return dto.getSize() < 5243000L
                ? presenter.uploadInFull(group, input, dto, file)
                : presenter.uploadInChunks(group, input, dto, file, true);
    }
}
