package app.ui.callback;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Implemented by whatever reacts when a MaterialDialog dispatches its result.
 */
public interface ViewCallback {
    public void onDispatch(MaterialDialog dialog);
}
