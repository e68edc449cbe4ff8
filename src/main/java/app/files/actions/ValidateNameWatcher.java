package app.files.actions;

import android.widget.TextView;

import com.dalvivel.android.component.files.FilesFragment;

import app.ui.ChoiceDialog;
import app.ui.DialogButton;

public final class ValidateNameWatcher implements ChoiceDialog.InputListener {
    private final FilesFragment fragment;

    public ValidateNameWatcher(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInput(ChoiceDialog dialog, CharSequence sequence) {
        TextView positive = dialog.getActionButton(DialogButton.POSITIVE);
        // Trimmed first, so leading or trailing spaces don't count.
        String name = sequence.toString().trim();
        // Names reserved by the files view can't be used.
        positive.setEnabled(name != null && !name.isEmpty() && name.matches("^\\w+.*\\w$") && !name.equals("new")
                && !name.equals("delete") && !name.equals("download") && !name.equals("clipboard"));
    }
}
