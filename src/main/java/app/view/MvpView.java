/*
 * Declares the paging calls of a list screen. The default showErrorState passes the view and flag
 * to ViewStateHelper, so screens without paging need not override it.
 */
package app.view;

/**
 * What a list screen adds to the loading, content and error view: later pages are appended below
 * the shown data while a footer shows their progress.
 */
public interface MvpView<M> {

    void appendResult(M data);

    void showProgress(boolean show);

    /**
     * Called with true when no further page can be loaded; does nothing unless the screen pages.
     */
    default void showErrorState(boolean paginationLocked) {
        ViewStateHelper.applyState(this, paginationLocked);
    }
}
