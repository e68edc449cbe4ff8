/*
 * Lists a group's discussions with paging, an empty-state message and an add button. Data arrives
 * from the presenter through setData. The first delivery is treated as cached data and triggers
 * one forced reload from the server, guarded by a flag kept in saved state. The add button opens
 * the discussion editor, and the discussion it returns is posted to the group and handed to the
 * presenter. onViewCreated must run before setData or getData because it creates the adapter.
 */
package com.dalvivel.android.component.discussions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.DiscussionDTO;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.discussions.DiscussionLoadedConsumer;
import app.discussions.DiscussionsPresenter;
import app.discussions.DiscussionsView;
import app.discussions.LoadMoreListener;
import app.discussions.OpenDetailsConsumer;
import app.discussions.ShowMenuConsumer;
import app.discussions.ViewErrorHandler;
import app.presenter.BasePresenter;
import app.ui.mvp.GroupLceFragment;
import app.session.AnalyticsLogger;
import com.afollestad.materialdialogs.MaterialDialog;

import icepick.State;

import java.util.List;

@FragmentWithArgs
public class DiscussionsFragment extends GroupLceFragment<List<Discussion>, DiscussionsView, DiscussionsPresenter>
        implements DiscussionsView {

    public static final String TAG = DiscussionsFragment.class.getName();

    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;

    @State
    public int mPage;

    @State
    public boolean mPaginationLocked;

    @State
    public boolean mCacheRefreshed;

    public DiscussionsAdapter mAdapter;

    /**
     * dismissDialog sets this back to null, so a second dismiss does nothing.
     */
    public MaterialDialog mDialog;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_discussions;
    }

    @Override
    public void animateEmptyView(boolean animateOut) {
        // The no-discussions text is set only when animating out; the call goes on to the
        // superclass either way.
        if (animateOut) {
            emptyText.setText(R.string.message_no_discussions);
        }

        super.animateEmptyView(animateOut);
    }

    @Override
    public void setData(List<Discussion> data) {
        // Items are replaced wholesale and the whole list is redrawn.
        mAdapter.items.clear();
        mAdapter.items.addAll(data);
        mAdapter.notifyDataSetChanged();

        if (data.isEmpty()) {
            emptyText.setText(R.string.message_no_discussions);
        }
        // Calls the superclass directly, since the empty text was already set just above.
        super.animateEmptyView(data.isEmpty());

        // Runs only on the first delivery. The flag is set before loadData(true), so the reply to
        // that reload does not start another one. For example, a cached list of three items shows
        // content at once, then the server's list replaces it.
        if (!mCacheRefreshed) {
            if (!data.isEmpty()) {
                showContent();
            }
            // we've loaded cache data, now it's time to refresh it from the server
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every reload starts again from the first page.
        mPage = 1;
        presenter.loadDiscussions(pullToRefresh, mGroup.getId(), mPage);
    }

    @Override
    public void setPaginationLocked(boolean paginationLocked) {
        mPaginationLocked = paginationLocked;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showDiscussion(Discussion discussion) {
        // Logs the created discussion; the "create" value is passed on to AnalyticsLogger as given.
        AnalyticsLogger.logDiscussionEvent(getActivity(), discussion, "create");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the recycler view as well as the context, and each of its three
        // listeners receives this fragment.
        mAdapter = new DiscussionsAdapter(mRecyclerView, getActivity());
        mAdapter.itemListener = new OpenDetailsConsumer(this);
        mAdapter.mMenuClickListener = new ShowMenuConsumer(this);
        mAdapter.loadMoreListener = new LoadMoreListener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Rows are separated by horizontal dividers whose size, inset (the activity's horizontal
        // margin) and colour all come from resources.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration(dividerBuilder));
    }

    @OnClick(R.id.add_discussion)
    public void showAddDiscussion() {
        Intent intent = new Intent(getActivity(), EditDiscussionActivity.class);
        // The request code is EditDiscussionActivity.RESULT_CANCELED, the same constant
        // onActivityResult checks to recognise this editor's reply.
        startActivityForResult(intent, EditDiscussionActivity.RESULT_CANCELED);
    }

    @Override
    public void onGroupLoaded(Group group) {
        // No adapter field holds the group here, so only mGroup changes before the new group's
        // first page is loaded.
        mGroup = group;

        loadData(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Discussion> getData() {
        return mAdapter.items;
    }

    @Override
    public DiscussionsPresenter createPresenter() {
        // A fresh API service is created from the application's Retrofit instance, and the
        // presenter's scope is the application cache.
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        DiscussionsPresenter discussionsPresenter = new DiscussionsPresenter(apiService);
        discussionsPresenter.scope = DalvivelApplication.getCache(getActivity());
        return discussionsPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply without data is ignored, whatever its result code.
        if (data == null) {
            return;
        }

        if (requestCode == EditDiscussionActivity.RESULT_CANCELED) {
            // The editor's discussion arrives wrapped with Parceler under the extra
            // "result_task_data".
            Discussion discussion = org.parceler.Parcels.unwrap(data.getParcelableExtra("result_task_data"));
            // The discussion is posted to the group this list belongs to.
            io.reactivex.Observable<DiscussionDTO> request = presenter.apiService.createGroupDiscussion(mGroup.getId(),
                    discussion);
            // The network call runs on an io thread. Because map comes after observeOn, turning
            // the DTO into a Discussion happens on the main thread, just before the presenter's
            // consumer receives it.
            request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(Discussion::new)
                    .subscribe(new DiscussionLoadedConsumer(presenter),
                            new ViewErrorHandler(presenter));
        }
    }
}
