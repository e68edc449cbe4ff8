/*
 * Shows the group list on the group tab of the chat creation screen and lets a submitted search
 * narrow it. loadData fetches groups through the loader's API service, turns each response item
 * into a Group, and hands one collected list to the loader. setData then replaces the adapter's
 * contents. applyQuery works on the loader's groups list and makes no new API call. The adapter
 * exists only after onViewCreated, so setData and getData depend on the view having been created.
 */
package com.dalvivel.android.component.chat.v2.create.group;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.create.group.GroupChoiceClickListener;
import app.chat.create.group.GroupListLoader;
import app.chat.create.group.GroupListView;
import app.chat.create.group.GroupNameFilter;
import app.chat.create.group.GroupsLoadedConsumer;
import app.list.adapter.BaseListAdapter;
import app.ui.mvp.SwipeLceFragment;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.util.List;

public class GroupChoiceFragment extends SwipeLceFragment<List<Group>, GroupListView, GroupListLoader> implements GroupListView, ChatCreateActivity.SearchQueryListener {

	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;

	public GroupsAdapter groupsAdapter;

	/**
	 * Set by the hosting activity to a result handler bound to it.
	 */
	public BaseListAdapter.ItemConsumer<Group> itemListener;

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_group_choice;
	}

	@Override
	public GroupListLoader createPresenter() {
		GroupListLoader loader = new GroupListLoader(DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class));
		loader.scope = DalvivelApplication.getCache(getActivity());
		return loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setData(List<Group> items) {
		List<Group> groups = (List<Group>) items;
		// Clearing first makes each call replace the shown groups instead of appending;
		// notifyDataSetChanged then redraws the whole list.
		groupsAdapter.items.clear();
		groupsAdapter.items.addAll(groups);
		groupsAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadData(boolean forced) {
		GroupListLoader groupListLoader = (GroupListLoader) this.presenter;
		// Each API response is a collection that is flattened into single items, so the result is
		// one list of Group objects. The success callback runs before the loader's subscriber sees
		// that list.
		groupListLoader.subscribe(groupListLoader.apiService.getGroups()
				.flatMap(Observable::fromIterable)
				.map(Group::new)
				.toList()
				.doOnSuccess(new GroupsLoadedConsumer(groupListLoader))
				.toObservable(), forced, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		groupsAdapter = new GroupsAdapter(getActivity());
		// Clicks go through GroupChoiceClickListener built around this fragment; when the activity
		// rewires a restored fragment whose adapter already exists, it replaces this listener.
		groupsAdapter.groupClickListener = new GroupChoiceClickListener(this);

		mRecyclerView.setAdapter(groupsAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// divider size, inset and colour taken from resources
		HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
		dividerBuilder.sizeResId(R.dimen.list_divider_size);
		dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
		dividerBuilder.colorResId(R.color.colorListDivider);
		HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration(dividerBuilder);
		mRecyclerView.addItemDecoration(dividerItemDecoration);
	}

	@Override
	public void applyQuery(String query) {
		GroupListLoader listLoader = (GroupListLoader) this.presenter;
		// an empty query shows the whole loaded list again
		if (query.isEmpty()) {
			((GroupListView) listLoader.getView()).setData(listLoader.groups);
		} else {
			// Lowercased once here, so "Team" becomes "team" before it reaches GroupNameFilter.
			String lowerCaseQuery = query.toLowerCase();
			// Filters the loader's full groups list, not the items on screen, so a new query is
			// not narrowed by the previous one. The second argument is true here, where loadData
			// passes its forced flag.
			listLoader.subscribe(Observable.fromIterable(listLoader.groups)
					.filter(new GroupNameFilter(lowerCaseQuery))
					.toList()
					.toObservable(), true, false);
		}
	}

	@Override
	public List<Group> getData() {
		// Returns the adapter's own list object, so callers see later setData changes.
		return groupsAdapter.items;
	}

}
