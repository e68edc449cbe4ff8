/*
 * Applies the choices from the sort dialog to the crisis list fragment and reloads the list with
 * them.
 */
package app.crisis.list;

import android.widget.RadioGroup;

import com.dalvivel.android.component.crisis.CrisisListFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rabbitsoft.s2bonline.R;

import java.util.Objects;

public final class CrisisSortListener implements MaterialDialog.SingleButtonCallback {

	public final CrisisListFragment fragment;
	public final RadioGroup orderRadioGroup;
	public final RadioGroup directionRadioGroup;

	public CrisisSortListener(CrisisListFragment fragment, RadioGroup orderRadioGroup, RadioGroup directionRadioGroup) {
		this.fragment = fragment;
		this.orderRadioGroup = orderRadioGroup;
		this.directionRadioGroup = directionRadioGroup;
	}

	@Override
	public final void onClick(MaterialDialog dialog, DialogAction selection) {
		CrisisListFragment fragment = this.fragment;
		RadioGroup orderRadioGroup = this.orderRadioGroup;
		RadioGroup directionRadioGroup = this.directionRadioGroup;
		Objects.requireNonNull(fragment);
		// The checked button picks the sort field: start date and status by their own buttons, and
		// "name" for any other id, including -1 when nothing is checked.
		int checkedRadioButtonId = orderRadioGroup.getCheckedRadioButtonId();
		if (checkedRadioButtonId == R.id.radio_start_date) {
			fragment.mOrderBy = "startDate";
		} else if (checkedRadioButtonId == R.id.radio_status) {
			fragment.mOrderBy = "status";
		} else {
			fragment.mOrderBy = "name";
		}
		// The order is ascending only when the ascending button is checked; any other state,
		// including no selection, gives a descending order.
		fragment.mOrderAscending = directionRadioGroup.getCheckedRadioButtonId() == R.id.radio_ascending;
		// Both sort fields are written before loadData(false) is called, so a reload that reads
		// them sees the new order.
		fragment.loadData(false);
	}
}
