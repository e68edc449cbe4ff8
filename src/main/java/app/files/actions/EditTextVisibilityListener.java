/*
 * Shows and enables the text field while its switch is checked, and hides and disables it when
 * unchecked. GONE, unlike INVISIBLE, also frees the field's space in the layout.
 */
package app.files.actions;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class EditTextVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private final EditText editText;

    public EditTextVisibilityListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editText.setEnabled(isChecked);
        editText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
