/*
 * Turns the two radio selections of a sort dialog into the fragment's sort fields when the dialog
 * button is clicked, then reloads the list. The constructor only stores the fragment and both
 * groups, so the choices are read as they stand at click time.
 */
package app.files.actions;

import android.widget.RadioGroup;

import com.dalvivel.android.component.files.FilesFragment;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class ApplySortOptionsAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment fragment;
    private final RadioGroup orderByGroup;
    private final RadioGroup directionGroup;

    public ApplySortOptionsAction(FilesFragment fragment, RadioGroup orderByGroup, RadioGroup directionGroup) {
        this.fragment = fragment;
        this.orderByGroup = orderByGroup;
        this.directionGroup = directionGroup;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        FilesFragment fragment = this.fragment;
        RadioGroup orderByGroup = this.orderByGroup;
        RadioGroup directionGroup = this.directionGroup;
        // Name maps to order 1 and size to 3. Any other id, including -1 when nothing is checked,
        // falls to 2.
        int checkedRadioButtonId = orderByGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radio_name) {
            fragment.mOrderBy = 1;
        } else if (checkedRadioButtonId == R.id.radio_size) {
            fragment.mOrderBy = 3;
        } else {
            fragment.mOrderBy = 2;
        }
        // Only an explicit ascending choice gives "ASC"; with nothing checked the direction is
        // "DESC".
        if (directionGroup.getCheckedRadioButtonId() == R.id.radio_ascending) {
            fragment.mOrderDirection = "ASC";
        } else {
            fragment.mOrderDirection = "DESC";
        }
        // Both fields are set before this call, so the reload already uses the new order.
        fragment.loadData(false);
    }
}
