/*
 * Presenter for the group list view that keeps the most recently loaded groups.
 */
package app.chat.create.group;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;

import app.presenter.BasePresenter;

import java.util.Collections;
import java.util.List;

public class GroupListLoader extends BasePresenter<GroupListView, List<Group>> {

    /**
     * Starts empty, so reads before GroupsLoadedConsumer stores a list see zero groups rather than
     * null.
     */
    public List<Group> groups = Collections.emptyList();

    public GroupListLoader(DalvivelApiService apiService) {
        super(apiService);
    }
}
