/*
 * Click handler bound to one crisis row that hands that row's crisis to the item listener held by
 * the row's adapter.
 */
package app.crisis.list;

import android.view.View;

import com.dalvivel.android.component.crisis.CrisisListAdapter;
import com.dalvivel.android.data.api.dto.CrisisDto;

public final class CrisisItemClickListener implements View.OnClickListener {

	public final CrisisListAdapter.CrisisViewHolder viewHolder;
	public final CrisisDto crisis;

	public CrisisItemClickListener(CrisisListAdapter.CrisisViewHolder viewHolder, CrisisDto crisis) {
		this.viewHolder = viewHolder;
		this.crisis = crisis;
	}

	@Override
	public final void onClick(View view) {
		CrisisListAdapter.CrisisViewHolder viewHolder = this.viewHolder;
		CrisisDto crisis = this.crisis;
		// The crisis is fixed when the listener is built, so each row reports its own item, and
		// the adapter's itemListener decides what a click does.
		viewHolder.adapter.itemListener.accept(crisis);
	}
}
