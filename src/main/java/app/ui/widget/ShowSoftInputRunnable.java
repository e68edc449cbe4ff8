package app.ui.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.ui.dialog.ChoiceDialog;

/**
 * Posted to focus a dialog's input field and then raise the soft keyboard for it.
 */
public final class ShowSoftInputRunnable implements Runnable {
    public final ChoiceDialog host;
    public final ChoiceDialog.LoadingDialogBuilder hostHolder;

    public ShowSoftInputRunnable(ChoiceDialog host, ChoiceDialog.LoadingDialogBuilder hostHolder) {
        this.host = host;
        this.hostHolder = hostHolder;
    }

    @Override
    public void run() {
        // Focus must come first; the input method only shows for a view that holds focus.
        host.inputView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) hostHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can yield null, so the keyboard request is skipped then.
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(host.inputView, 1);
    }
}
