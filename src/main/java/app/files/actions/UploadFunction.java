/*
 * Uploads the stream of a (stream, FileDTO) pair into the given group and directory and returns
 * the server's FileDTO. It chooses the upload method by the declared size.
 */
package app.files.actions;

import android.util.Pair;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import java.io.IOException;
import java.io.InputStream;

public final class UploadFunction implements io.reactivex.functions.Function<Pair<InputStream, FileDTO>, FileDTO> {

    private final FilesPresenter presenter;
    private final Group group;
    private final File file;

    public UploadFunction(FilesPresenter presenter, Group group, File file) {
        this.presenter = presenter;
        this.group = group;
        this.file = file;
    }

    @Override
    public FileDTO apply(Pair<InputStream, FileDTO> p) throws IOException {
        InputStream input = p.first;
        // The cutoff is strict: 5,242,999 bytes go in full and 5,243,000 go in chunks. Chunked
        // uploads here never post progress to the view.
        FileDTO fileDTO = p.second;
        // Small files go in a single request, larger ones in chunks
        return fileDTO.getSize() < 5243000L
                ? presenter.uploadInFull(group, input, fileDTO, file)
                : presenter.uploadInChunks(group, input, fileDTO, file, false);
    }
}
