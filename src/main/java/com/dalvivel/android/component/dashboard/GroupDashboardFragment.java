/*
 * Shows a group's dashboard as a vertical list of widgets. createPresenter builds the presenter
 * from an API service and the application cache. loadData fetches the dashboard using the current
 * group's account and group ids, then filters, initializes and sorts the widgets off the main
 * thread. The finished list goes to the presenter's success and error subscribers. onViewCreated
 * must run first because it creates the adapter that setData, showWidget and getData use, and
 * onGroupLoaded swaps in a new group and reloads.
 */
package com.dalvivel.android.component.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.GroupDashboardDTO;
import com.dalvivel.android.model.DashboardWidget;
import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.dashboard.widget.DashboardWidgetView;
import app.dashboard.widget.ErrorReporter;
import app.dashboard.widget.DashboardWidgetConsumer;
import app.dashboard.widget.ViewReference;
import app.dashboard.widget.WidgetNameFilter;
import app.dashboard.widget.WidgetInitializer;
import app.dashboard.widget.WidgetOrderComparator;
import app.dashboard.widget.WidgetSuccessSubscriber;
import app.ui.mvp.GroupLceFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import icepick.State;

import java.util.List;

@FragmentWithArgs
public class GroupDashboardFragment extends GroupLceFragment<List<DashboardWidget>, DashboardWidgetView, ViewReference>
        implements DashboardWidgetView {

    public static final String TAG = GroupDashboardFragment.class.getName();

    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    /**
     * Created only in onViewCreated; its items list is the single store of displayed widgets, read
     * by getData and patched in place by showWidget.
     */
    public GroupDashboardAdapter mAdapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_group_dashboard;
    }

    @Override
    public void setData(List<DashboardWidget> data) {
        List<DashboardWidget> widgets = (List<DashboardWidget>) data;
        mAdapter.setItems(widgets);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter must be a ViewReference, as built in createPresenter, or this
        // cast throws.
        ViewReference dashboardPresenter = (ViewReference) presenter;
        // mGroup and its account must be non-null here; both ids are read before any request
        // starts.
        final int accountId = mGroup.getAccount().getId();
        final int groupId = mGroup.getId();
        // Loading is shown only while a view is attached, but the request below still runs when
        // none is.
        if (dashboardPresenter.isViewAttached()) {
            dashboardPresenter.getView().showLoading(pullToRefresh);
        }
        // retry(3) resubscribes up to three times after an error, so the request can run at most
        // four times. Each widget is filtered and initialized, then all are sorted and toList
        // emits a single list. Only that final list, or an error, is delivered on the main thread.
        dashboardPresenter.apiService.getGroupDashboard(accountId, groupId)
                .subscribeOn(Schedulers.computation())
                .retry(3L)
                .map(GroupDashboardDTO::getWidgets)
                .flatMap(Observable::fromIterable)
                .filter(new WidgetNameFilter(dashboardPresenter))
                .doOnNext(WidgetInitializer.INSTANCE)
                .sorted(WidgetOrderComparator.instance)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WidgetSuccessSubscriber(dashboardPresenter), new ErrorReporter(dashboardPresenter, pullToRefresh));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new GroupDashboardAdapter(getActivity());
        mAdapter.group = mGroup;
        mAdapter.widgetCallback = new DashboardWidgetConsumer(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showWidget(DashboardWidget source) {
        // simply find updated widget and update it in the list
        GroupDashboardAdapter adapter = mAdapter;
        // A linear search by id: only the first matching widget is replaced and redrawn, and an id
        // missing from the list changes nothing.
        for (int i = 0; i < adapter.items.size(); i++) {
            DashboardWidget current = adapter.items.get(i);
            if (current.getId().equals(source.getId())) {
                adapter.items.set(i, source);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<DashboardWidget> getData() {
        return mAdapter.items;
    }

    @Override
    public ViewReference createPresenter() {
        // Each presenter gets its own service created from the application's Retrofit instance,
        // and its scope is set to the application cache.
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        ViewReference dashboardPresenter = new ViewReference(apiService);
        dashboardPresenter.scope = DalvivelApplication.getCache(getActivity());
        return dashboardPresenter;
    }

    @Override
    public void onGroupLoaded(Group group) {
        // The adapter keeps its own group reference, so both must change before the new group's
        // dashboard is reloaded without pull-to-refresh.
        mGroup = group;
        mAdapter.group = group;
        loadData(false);
    }
}
