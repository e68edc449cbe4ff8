/*
 * Replaces the URI in a (Uri, FileDTO) pair with an input stream opened through the view, and
 * keeps the DTO beside it for the upload step. A FileNotFoundException from opening the stream
 * ends the chain with that error.
 */
package app.files.actions;

import android.net.Uri;
import android.util.Pair;

import com.dalvivel.android.data.api.dto.FileDTO;

import java.io.FileNotFoundException;

import io.reactivex.functions.Function;

// Open an input stream for the URI, keeping its file data.
public final class ResolveFileUriFunction implements Function {
    private final FilesPresenter presenter;

    public ResolveFileUriFunction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) throws FileNotFoundException {
        Pair pair = (Pair) object;
        Uri uri = (Uri) pair.first;
        FileDTO dto = (FileDTO) pair.second;
        return Pair.create(presenter.getView().openInputStream(uri), dto);
    }
}
