/*
 * Enables the dialog's positive button only while the typed name is acceptable, whenever the
 * dialog reports its input.
 */
package app.files.actions;

import android.widget.TextView;

import com.dalvivel.android.component.files.FilesFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class ValidateNameWatcher implements MaterialDialog.InputCallback {
    private final FilesFragment fragment;

    public ValidateNameWatcher(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence sequence) {
        TextView positive = dialog.getActionButton(DialogAction.POSITIVE);
        // After trimming, the name must start and end with a word character and be at least two
        // characters long. So "a" and "x." fail, while "ab" and "my file" pass.
        String name = sequence.toString().trim();
        // Names reserved by the files view can't be used.
        positive.setEnabled(name != null && !name.isEmpty() && name.matches("^\\w+.*\\w$") && !name.equals("new")
                && !name.equals("delete") && !name.equals("download") && !name.equals("clipboard"));
    }
}
