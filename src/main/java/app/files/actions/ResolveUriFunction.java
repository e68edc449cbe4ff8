/*
 * Swaps the URI in a (Uri, FileDTO) pair for an input stream opened by the view and keeps the DTO.
 * A FileNotFoundException from the view becomes an error in the surrounding stream.
 */
package app.files.actions;

import android.net.Uri;
import android.util.Pair;

import com.dalvivel.android.data.api.dto.FileDTO;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ResolveUriFunction implements io.reactivex.functions.Function<Pair<Uri, FileDTO>, Pair<InputStream, FileDTO>> {

    private final FilesPresenter presenter;

    public ResolveUriFunction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Pair<InputStream, FileDTO> apply(Pair<Uri, FileDTO> p) throws FileNotFoundException {
        return Pair.create(presenter.getView().openInputStream(p.first), p.second);
    }
}
