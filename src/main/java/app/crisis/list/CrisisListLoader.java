package app.crisis.list;

import com.dalvivel.android.component.crisis.CrisisListFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.model.Group;

import app.main.core.ui.loader.DatabaseListLoader;

import java.util.List;

/**
 * Fetches pages of crises for a group and delivers them to the list view.
 */
public class CrisisListLoader extends DatabaseListLoader<CrisisListService, List<CrisisDto>> {

    public CrisisListLoader(DalvivelApiService apiService) {
        super(apiService);
    }

    public void loadCrises(Group group, int page, String orderBy, boolean orderAscending, String status, String nameSearch, boolean useCache) {
        var pageSource = apiService.getCrises(group.getAccount().getId(), group.getId(),
                page, nameSearch, orderBy, status, orderAscending)
                .doOnNext(new CrisisPageConsumer(this));
        var itemSource = pageSource.flatMap(CrisisItemsMapper.INSTANCE);
        // Items are collected back into one list; any page past the first is flagged so it can be
        // told apart from a fresh load.
        subscribe(itemSource.toList().toObservable(), useCache, page > 1);
    }

    /**
     * The fragment keeps the last page it shows: a page with crises advances it, so the next
     * request asks for the page after it and a page that did not arrive is asked for again.
     */
    @Override
    public void showPage(List<CrisisDto> data) {
        super.showPage(data);
        if (!data.isEmpty() && getView() instanceof CrisisListFragment) {
            ((CrisisListFragment) getView()).mPage++;
        }
    }
}
