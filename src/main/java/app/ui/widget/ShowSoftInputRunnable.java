/*
 * Focuses the dialog's input field and asks the input method to show the keyboard for it, using
 * the builder's context to get the service.
 */
package app.ui.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowSoftInputRunnable implements Runnable {
    public final MaterialDialog host;
    public final MaterialDialog.Builder hostHolder;

    public ShowSoftInputRunnable(MaterialDialog host, MaterialDialog.Builder hostHolder) {
        this.host = host;
        this.hostHolder = hostHolder;
    }

    @Override
    public void run() {
        // The field is focused first because the input method shows the keyboard only for a
        // focused view.
        host.getInputEditText().requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) hostHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, focus is still set and no keyboard is requested.
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(host.getInputEditText(), 1);
    }
}
