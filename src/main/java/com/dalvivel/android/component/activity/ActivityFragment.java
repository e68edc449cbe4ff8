/*
 * Shows one group's activity feed in a paged RecyclerView, with loading, content, empty and error
 * states from GroupLceFragment. ActivityPresenter, built on the shared Retrofit service and cache,
 * loads entries and reports back: setData for a whole list, appendResult for a further page,
 * setOffset for the paging offset, and showProgress for the footer. The first setData marks the
 * cache as refreshed and triggers one refresh load. mGroup, the offset and that flag survive
 * recreation through Icepick state.
 */
package com.dalvivel.android.component.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AvatarUrls;
import app.ui.mvp.GroupLceFragment;
import app.view.ViewStateHelper;
import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.presenter.activity.ActivityEntryClickHandler;
import app.presenter.activity.ActivityLoadMoreListener;
import app.presenter.activity.ActivityPresenter;
import app.presenter.activity.ActivityView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import icepick.State;

import java.util.List;

@FragmentWithArgs
public class ActivityFragment extends GroupLceFragment<List<ActivityEntry>, ActivityView, ActivityPresenter> implements ActivityView {

    public static final String TAG = ActivityFragment.class.getName();

    /**
     * Arrives as a fragment argument through GroupArgsBundler and is also kept in saved state.
     * onGroupLoaded replaces it.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @State
    public String mPaginationOffset;

    /**
     * False until the first setData, which sets it and requests one refresh. Because it is saved,
     * a recreated fragment does not repeat that refresh.
     */
    @State
    public boolean mCacheRefreshed;

    /**
     * Created in onViewCreated, so methods that use it assume the view already exists.
     */
    public ActivityAdapter adapter;

    @Override
    public void animateEmptyView(boolean empty) {
        if (empty) {
            emptyText.setText(R.string.message_activity_empty);
        }
        super.animateEmptyView(empty);
    }

    /**
     * Keeps the existing items and adds the new page after them, unlike setData, which replaces
     * the list.
     */
    @Override
    public void appendResult(List<ActivityEntry> result) {
        List<ActivityEntry> items = (List<ActivityEntry>) result;
        adapter.addItems(items);
    }

    @Override
    public void setData(List<ActivityEntry> result) {
        List<ActivityEntry> items = (List<ActivityEntry>) result;
        // Replaces every item, so notifyDataSetChanged redraws all rows instead of applying
        // per-item changes.
        adapter.items.clear();
        adapter.items.addAll(items);
        // refresh the list with the new items
        adapter.notifyDataSetChanged();
        boolean empty = items.isEmpty();
        if (empty) {
            emptyText.setText(R.string.message_activity_empty);
        }
        super.animateEmptyView(empty);
        emptyText.setText(R.string.message_activity_empty);
        // Example: a first setData with 12 cached entries shows them, turns on the refresh spinner
        // and calls loadData(true). The next setData finds the flag already true and only shows
        // the list. With 0 entries the spinner is skipped, but the refresh still runs.
        if (!mCacheRefreshed) {
            if (!items.isEmpty()) {
                // the cached entries stay shown under the refresh spinner while the server is asked
                contentView.setRefreshing(true);
            }
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData(boolean refresh) {
        this.mPaginationOffset = null;
        ActivityPresenter presenter = (ActivityPresenter) this.presenter;
        // mGroup must be set here, or getId throws NullPointerException.
        presenter.loadActivity(refresh, mGroup.getId(), mPaginationOffset);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ActivityAdapter(mRecyclerView, getActivity());
        // The custom names are read from the current group once, when the view is created.
        adapter.customNames = AvatarUrls.getCurrentGroup(getActivity()).getCustomNames();
        adapter.itemListener = new ActivityEntryClickHandler(this);
        adapter.loadMoreListener = new ActivityLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // list divider: size, horizontal margin and color
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerBuilder));
    }

    @Override
    public void showProgress(boolean show) {
        // Progress for further pages shows as the adapter's footer row.
        adapter.setFooterVisible(show);
    }

    @Override
    public void setOffset(String offset) {
        mPaginationOffset = offset;
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Stores the delivered group and loads its feed without forcing a refresh.
        mGroup = group;
        loadData(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_activity;
    }

    @Override
    public void showErrorState(boolean pullToRefreshEnabled) {
        ViewStateHelper.applyState(this, pullToRefreshEnabled);
    }

    /**
     * The presenter gets its API service from the process-wide Retrofit and, through scope, the
     * shared ReactiveCache.
     */
    @Override
    public ActivityPresenter createPresenter() {
        ActivityPresenter presenter = new ActivityPresenter(
                DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class)
        );
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    @Override
    public List<ActivityEntry> getData() {
        return adapter.items;
    }
}
