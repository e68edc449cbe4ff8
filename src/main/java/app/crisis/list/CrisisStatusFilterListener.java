/*
 * Applies the status picked in the filter dialog to the crisis list fragment and reloads the list.
 */
package app.crisis.list;

import android.widget.RadioGroup;

import com.dalvivel.android.component.crisis.CrisisListFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rabbitsoft.s2bonline.R;

import java.util.Objects;

public final class CrisisStatusFilterListener implements MaterialDialog.SingleButtonCallback {

	public final CrisisListFragment fragment;
	public final RadioGroup statusRadioGroup;

	public CrisisStatusFilterListener(CrisisListFragment fragment, RadioGroup statusRadioGroup) {
		this.fragment = fragment;
		this.statusRadioGroup = statusRadioGroup;
	}

	@Override
	public final void onClick(MaterialDialog dialog, DialogAction selection) {
		CrisisListFragment fragment = this.fragment;
		RadioGroup statusRadioGroup = this.statusRadioGroup;
		Objects.requireNonNull(fragment);
		// "All" stores null, the resolved and evaluation buttons store their own values, and any
		// other id, including -1 when nothing is checked, stores "ACTIVE"; the pagination listener
		// later passes this field to loadCrises as its status.
		int checkedRadioButtonId = statusRadioGroup.getCheckedRadioButtonId();
		if (checkedRadioButtonId == R.id.radio_status_all) {
			fragment.mFilterStatus = null;
		} else if (checkedRadioButtonId == R.id.radio_status_resolved) {
			fragment.mFilterStatus = "RESOLVED";
		} else if (checkedRadioButtonId == R.id.radio_status_evaluation) {
			fragment.mFilterStatus = "EVALUATION";
		} else {
			fragment.mFilterStatus = "ACTIVE";
		}
		// The reload runs after the status is stored, so it uses the new filter.
		fragment.loadData(false);
	}
}
