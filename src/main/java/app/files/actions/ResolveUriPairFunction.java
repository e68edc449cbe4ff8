package app.files.actions;

import android.net.Uri;
import android.util.Pair;

import io.reactivex.functions.Function;

// Pair a URI with the file data resolved from it.
public final class ResolveUriPairFunction implements Function {
    private final FilesPresenter presenter;

    public ResolveUriPairFunction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        Uri uri = (Uri) object;
        return Pair.create(uri, presenter.fileDtoFromUri(uri));
    }
}
