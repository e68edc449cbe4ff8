/*
 * Opens the details screen for a tapped crisis by building a Crisis model from the list item and
 * passing it, wrapped with Parceler, to the details activity.
 */
package app.crisis.list;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.component.crisis.CrisisListFragment;
import com.dalvivel.android.component.crisis.details.CrisisDetailsActivity;
import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.model.Crisis;

import app.list.adapter.BaseListAdapter;

import org.parceler.Parcels;

public final class CrisisOpenListener implements BaseListAdapter.ItemConsumer {

	public final CrisisListFragment fragment;

	public CrisisOpenListener(CrisisListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object obj) {
		Fragment fragment = this.fragment;
		// The consumed item must be a CrisisDto, or the cast throws.
		CrisisDto dto = (CrisisDto) obj;
		Context context = fragment.getActivity();
		Crisis crisis = new Crisis(dto);
		int index = CrisisDetailsActivity.DEFAULT_INDEX;
		Intent intent = new Intent(context, CrisisDetailsActivity.class);
		// The crisis travels in the intent as a Parcelable wrapper under the "extra_crisis" key.
		intent.putExtra("extra_crisis", Parcels.wrap(crisis));
		// The activity is started from the fragment's host, obtained through getActivity().
		context.startActivity(intent);
	}
}
