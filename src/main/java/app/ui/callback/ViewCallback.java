package app.ui.callback;

import app.ui.dialog.ChoiceDialog;

/**
 * Implemented by whatever reacts when a ChoiceDialog dispatches its result.
 */
public interface ViewCallback {
    public void onDispatch(ChoiceDialog dialog);
}
