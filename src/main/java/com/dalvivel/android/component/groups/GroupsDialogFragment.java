/*
 * Shows a dialog listing groups under sticky per-account headers, with a toolbar search that
 * filters by name and a close button. loadData builds the request from the presenter's API
 * service, wraps each item as a Group and sorts by account id. When the presenter has a cache
 * scope, it reads or replaces the "groups" entry, then hands the stream to presenter.subscribe.
 * Searching filters presenter.groups in memory. createPresenter supplies the API service and cache
 * that loadData relies on.
 */
package com.dalvivel.android.component.groups;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.ui.mvp.SwipeLceFragment;
import app.groups.GroupAccountIdComparator;
import app.groups.GroupNameFilter;
import app.groups.GroupSelectForwarder;
import app.groups.GroupsPresenter;
import app.groups.GroupsView;
import app.groups.SearchCloseListener;
import app.groups.ToolbarTitleHider;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.AvatarUrls;

import io.reactivecache2.Provider;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

public class GroupsDialogFragment extends SwipeLceFragment<List<Group>, GroupsView, GroupsPresenter> implements GroupsView {
	public SearchView searchView;
	public MaterialDialog progressDialog;
	public GroupsAccountStickyHeaderAdapter stickyHeaderAdapter;

	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.toolbar_title)
	public TextView mToolbarTitle;

	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;
	public GroupsAdapter groupsAdapter;
	public GroupsAdapter.GroupClickListener groupClickListener;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The menu is inflated into the toolbar's own menu, so the search action sits in the
		// layout's toolbar, not the activity's action bar.
		requireActivity().getMenuInflater().inflate(R.menu.menu_groups, mToolbar.getMenu());
		MenuItem item = mToolbar.getMenu().findItem(R.id.action_search);
		searchView = (SearchView) item.getActionView();
		searchView.setOnCloseListener(new SearchCloseListener(this));
		searchView.setOnSearchClickListener(new ToolbarTitleHider(this));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				GroupsPresenter presenter = (GroupsPresenter) GroupsDialogFragment.this.presenter;
				if (query.isEmpty()) {
					// Empty query shows the full cached list again
					((GroupsView) presenter.getView()).setData(presenter.groups);
				} else {
					// The query is lower-cased once before GroupNameFilter runs over
					// presenter.groups, so typing never triggers an API call.
					String lowerCaseQuery = query.toLowerCase();
					presenter.subscribe(Observable.fromIterable(presenter.groups).filter(new GroupNameFilter(lowerCaseQuery)).toList().toObservable(), true, false);
				}
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the SearchView's default handling, since
				// filtering already happens on each text change.
				return false;
			}
		});

		groupsAdapter = new GroupsAdapter(getActivity());
		groupsAdapter.groupClickListener = new GroupSelectForwarder(this);
		mRecyclerView.setAdapter(groupsAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The header adapter wraps this same GroupsAdapter, so header lookups read the list that
		// setData fills.
		stickyHeaderAdapter = new GroupsAccountStickyHeaderAdapter(groupsAdapter);
		mRecyclerView.addItemDecoration(new StickyHeaderDecoration(stickyHeaderAdapter));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setData(List<Group> groups) {
		List<Group> groupList = (List<Group>) groups;
		// The list is refilled in place rather than replaced, because the sticky header adapter
		// reads the same items object.
		groupsAdapter.items.clear();
		groupsAdapter.items.addAll(groupList);
		groupsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGroupSaved(Group group) {
		if(groupClickListener != null) {
			groupClickListener.onGroupClick(group);
		}
	}

	@Override
	public List<Group> getData() {
		return groupsAdapter.items;
	}

	@Override
	public void showProgress() {
		// Dismissing first keeps at most one progress dialog open when showProgress is called
		// twice.
		hideProgress();
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.title(R.string.title_progress_switching_group);
		// true with 0 makes this an indeterminate spinner.
		builder.progress(true, 0);
		progressDialog = builder.show();
	}

	@Override
	public void hideProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@OnClick(R.id.close_button)
	public void closeDialog() {
		AvatarUrls.hideKeyboard(requireActivity());
		requireActivity().onBackPressed();
	}

	@Override
	public void loadData(boolean invalidateCache) {
		GroupsPresenter presenter = (GroupsPresenter) this.presenter;
		// All items are collected into one list ordered by account id, which the sticky headers
		// need.
		Single groups = presenter.apiService.getGroups().flatMap(Observable::fromIterable).map(Group::new).toSortedList(GroupAccountIdComparator.instance);
		ReactiveCache cache = presenter.scope;
		if (cache != null) {
			Provider cacheEntry = cache.provider().withKey("groups");
			// A refresh replaces the cached entry with fresh data. Otherwise the cached list is
			// read, and the loader runs only when nothing is stored.
			groups = groups.compose(invalidateCache ? cacheEntry.replace() : cacheEntry.readWithLoader());
		}
		presenter.subscribe(groups.toObservable(), invalidateCache, false);
	}

	@Override
	public GroupsPresenter createPresenter() {
		DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
		GroupsPresenter presenter = new GroupsPresenter(apiService);
		// If the application gives no cache, scope stays null and loadData goes straight to the
		// API.
		presenter.scope = DalvivelApplication.getCache(getActivity());
		return presenter;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(searchView != null) {
			searchView.setOnQueryTextListener(null);
			searchView.setOnSearchClickListener(null);
			searchView.setOnQueryTextListener(null);
			searchView = null;
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_dialog_groups;
	}
}
