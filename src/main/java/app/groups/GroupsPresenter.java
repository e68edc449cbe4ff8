/*
 * Presenter for the groups screen. It keeps the largest group list delivered so far. On selection
 * it fetches the group and its account's custom names in parallel, reading each through the
 * reactive cache when a scope exists. It merges them with GroupCustomNamesMerger and reports back
 * through GroupsLoadConsumer or GroupsErrorConsumer.
 */
package app.groups;

import android.annotation.SuppressLint;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;

import app.presenter.BasePresenter;

import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroupsPresenter extends BasePresenter<GroupsView, List<Group>>
{
    /**
     * Starts empty, so the first non-empty result always replaces it.
     */
    public List<Group> groups = Collections.emptyList();

    public GroupsPresenter(final DalvivelApiService apiService)
    {
        super(apiService);
    }

    @Override
    public void handleResult(List<Group> data, boolean fromCache)
    {
        super.handleResult(data, fromCache);
        // Keeps only the larger list: a cached list of 3 followed by a network list of 5 replaces
        // it, but a later list of 2 does not.
        if(groups.size() < data.size())
            groups = data;
    }

    @SuppressLint("CheckResult")
    public void saveGroup(final Group group)
    {
        // Progress is shown before the request and hidden by whichever consumer receives the
        // outcome.
        getView().showProgress();
        Single<Group> group0 = apiService.getGroup(group.getId()).map(Group::new);
        Single<Map<String,String>> customNames = apiService.getAccountCustom(group.getAccount().getId());
        // Copied to a local so the null check and both cache lookups see the same scope.
        final ReactiveCache scope = this.scope;
        if(scope != null)
        {
            // Each request goes through the cache provider, keyed by the group id and the account
            // id.
            group0 = group0.compose(scope.providerGroup().<Group>withKey("group").readWithLoader(group.getId()));
            customNames = customNames.compose(scope.providerGroup().<Map<String,String>>withKey("account-custom").readWithLoader(group.getAccount().getId()));
        }

        // Zip waits for both sources, and any failure goes to the error consumer. Network work
        // runs on the io scheduler and results arrive on the main thread.
        Single.zip(group0, customNames, GroupCustomNamesMerger.instance)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new GroupsLoadConsumer(this), new GroupsErrorConsumer(this));
    }
}
