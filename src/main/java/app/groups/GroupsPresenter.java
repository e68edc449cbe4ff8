package app.groups;

import android.annotation.SuppressLint;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;

import app.presenter.BasePresenter;

import io.reactivecache2.ReactiveCache;
import i.b.a0;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroupsPresenter extends BasePresenter<List<Group>, GroupsView>
{
    public List<Group> groups = Collections.emptyList();

    public GroupsPresenter(final DalvivelApiService apiService)
    {
        super(apiService);
    }

    @Override
    public void handleResult(List<Group> data, boolean fromCache)
    {
        super.handleResult(data, fromCache);
        if(groups.size() < data.size())
            groups = data;
    }

    /**
     * Fetches the group and its account's custom names together, merges them, then notifies the
     * view on the main thread.
     */
    @SuppressLint("CheckResult")
    public void saveGroup(final Group group)
    {
        c().showProgress();
        a0<Group> group0 = apiService.getGroup(group.getId()).j(Group::new);
        a0<Map<String,String>> customNames = apiService.getAccountCustom(group.getAccount().getId());
        // Copied to a local so the null check and both uses see the same scope.
        final ReactiveCache scope = this.scope;
        if(scope != null)
        {
            // With a scope, both requests are wrapped with keys built from "group" or
            // "account-custom" and the matching id.
            group0 = group0.e(scope.providerGroup().withKey("group").readWithLoader(group.getId()));
            customNames = customNames.e(scope.providerGroup().withKey("account-custom").readWithLoader(group.getAccount().getId()));
        }

        // The zip emits only when both requests succeed; either failure goes to the error
        // consumer.
        a0.r(group0, customNames, GroupCustomNamesMerger.instance)
          .o(i.b.p0.a_2.b)
          .k(i.b.e0.a.a_2.a())
          .m(new GroupsLoadConsumer(this), new GroupsErrorConsumer(this));
    }
}
