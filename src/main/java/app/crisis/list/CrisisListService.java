package app.crisis.list;

import com.dalvivel.android.data.api.dto.CrisisDto;

import java.util.List;

/**
 * The crisis list view, which is also told when no more pages remain.
 */
public interface CrisisListService extends f.i.a.c.g.d_2<List<CrisisDto>> {
	void setLastPage(boolean lastPage);
}
