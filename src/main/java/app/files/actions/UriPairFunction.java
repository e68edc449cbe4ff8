/*
 * Pairs a URI with the file DTO the presenter builds from it, the (Uri, FileDTO) form that
 * ResolveFileUriFunction expects as input.
 */
package app.files.actions;

import android.net.Uri;
import android.util.Pair;

import io.reactivex.functions.Function;

public final class UriPairFunction implements Function {
    private final FilesPresenter presenter;

    public UriPairFunction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        Uri uri = (Uri) object;
        return Pair.create(uri, presenter.fileDtoFromUri(uri));
    }
}
