/*
 * A final class whose single static method receives the view and the flag.
 */
package app.view;

/**
 * Holds the default of {@link MvpView#showErrorState(boolean)}, which screens without paging call.
 */
public final class ViewStateHelper {

    public static void applyState(MvpView view, boolean paginationLocked) {
    }
}
