/*
 * Shows notifications in a pull-to-refresh list backed by NotificationsPresenter, which gets the
 * API service and the app cache as its scope. The view callbacks setData (whole list),
 * appendResult (next page), setOffset and showProgress update the adapter and the stored page
 * cursor. The adapter is created in onViewCreated, so every callback that touches it needs the
 * view to exist first.
 */
package com.dalvivel.android.component.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Notification;
import com.rabbitsoft.s2bonline.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.notifications.NotificationItemClickHandler;
import app.notifications.NotificationsErrorObserver;
import app.notifications.NotificationsPaginationListener;
import app.notifications.NotificationsPresenter;
import app.notifications.NotificationsView;
import app.ui.mvp.SwipeLceFragment;
import app.view.ViewStateHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import icepick.State;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class NotificationsFragment extends SwipeLceFragment<List<Notification>, NotificationsView, NotificationsPresenter> implements NotificationsView {

    public static final int defaultPage = 0;

    @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;
    /**
     * Saved with the instance state, so a recreated fragment does not repeat the one forced reload
     * done in setData.
     */
    @State public boolean mCacheRefreshed;
    public NotificationsAdapter adapter;
    /**
     * Cursor for the next page; null asks for the first page.
     */
    @State public String mPaginationOffset;

    public int getLayoutRes() {
        return R.layout.fragment_notifications;
    }

    @Override public NotificationsPresenter createPresenter() {
        NotificationsPresenter presenter = new NotificationsPresenter(
          DalvivelApplication.getRetrofit(getContext()).create(DalvivelApiService.class)
        );
        // The scope is assigned after construction but before the presenter is returned, so it is
        // set before any load this fragment starts.
        presenter.scope = DalvivelApplication.getCache(getContext());
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override public void appendResult(List<Notification> data) {
        adapter.addItems((List<Notification>) data);
    }

    /**
     * setData replaces the whole list, while appendResult appends a page.
     */
    @SuppressWarnings("unchecked")
    @Override public void setData(List<Notification> data) {
        adapter.items.clear();
        adapter.items.addAll((List<Notification>) data);
        adapter.notifyDataSetChanged();
        // The first delivery shows the refresh spinner and forces a reload. The flag is set before
        // loadData, so the setData that the reload triggers does not start another one.
        if (!mCacheRefreshed) {
            contentView.setRefreshing(true);
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if  (item.getItemId() == R.id.action_mark_all_read) {
            // Ask the API to mark every notification as read
            NotificationsPresenter notificationsPresenter = (NotificationsPresenter) presenter;
            Completable request = notificationsPresenter.apiService.markAllNotificationsAsRead();
            // The request runs on the IO scheduler and reports on the main thread, with errors
            // going to NotificationsErrorObserver.
            Completable scheduledRequest = request.subscribeOn(Schedulers.io());
            scheduledRequest.observeOn(AndroidSchedulers.mainThread()).subscribe(new NotificationsErrorObserver(notificationsPresenter));
        }
        // Returning false for every item, including mark-all-read, lets normal menu processing
        // continue after this handler.
        return false;
    }

    @Override public void loadData(boolean pullToRefresh) {
        // The offset is reset on every load, refresh or not, so the list restarts at the first
        // page; setOffset later stores the next cursor.
        mPaginationOffset = null;
        ((NotificationsPresenter) presenter).loadNotifications(pullToRefresh, mPaginationOffset);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new NotificationsAdapter(mRecyclerView, getContext());
        // The listeners are attached before the adapter is set, so the first bind already sees
        // itemListener and rows get click handlers.
        adapter.itemListener = new NotificationItemClickHandler(this);
        adapter.loadMoreListener = new NotificationsPaginationListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
          new HorizontalDividerItemDecoration.Builder(getContext())
            .sizeResId(R.dimen.list_divider_size)
            .colorResId(R.color.colorListDivider)
            .build()
        );
    }

    @Override public void showProgress(boolean show) {
        // Progress for further pages appears as the adapter's footer rather than a full-screen
        // state.
        adapter.setFooterVisible(show);
    }

    @Override public void setOffset(String paginationOffset) {
        mPaginationOffset = paginationOffset;
    }

    @Override public void showErrorState(boolean show) {
        ViewStateHelper.applyState(this, show);
    }

    @Override public List<Notification> getData() {
        // This returns the adapter's live list, not a copy, so changes made through it affect what
        // is displayed.
        return adapter.items;
    }

}
