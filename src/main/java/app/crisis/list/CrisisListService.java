/*
 * View for the crisis list that is also told whether the last page has arrived.
 */
package app.crisis.list;

import com.dalvivel.android.data.api.dto.CrisisDto;

import java.util.List;

public interface CrisisListService extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<CrisisDto>> {
	void setLastPage(boolean lastPage);
}
