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
import app.presenter.BasePresenter;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import f.i.a.c.d_2;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import i.b.r;

import java.util.List;

/**
 * Groups tab: loads the groups, lists them and filters them by the search text.
 */
public class GroupChoiceFragment extends SwipeLceFragment implements GroupListView, ChatCreateActivity.SearchQueryListener {

	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;

	public GroupsAdapter groupsAdapter;

	public BaseListAdapter.ItemListener<Group> itemListener;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_group_choice;
	}

	@Override
	public d_2 createPresenter() {
		// The presenter gets the API service and the application cache.
		BasePresenter loader = new GroupListLoader(DalvivelApplication.getRetrofit(h()).create(DalvivelApiService.class));
		loader.cache = DalvivelApplication.getCache(h());
		return loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void showItems(Object items) {
		// Needs onViewCreated to have run, since groupsAdapter is null before that; the adapter's
		// contents are replaced wholesale.
		List<Group> groups = (List<Group>) items;
		groupsAdapter.items.clear();
		groupsAdapter.items.addAll(groups);
		groupsAdapter.a.b();
	}

	@Override
	public void loadItems(boolean forced) {
		// The presenter is always the GroupListLoader built in createPresenter.
		GroupListLoader groupListLoader = (GroupListLoader) this.presenter;
		// Each raw API item becomes a Group, and all of them are collected into one list for
		// GroupsLoadedConsumer.
		groupListLoader.subscribe(groupListLoader.apiService.getGroups()
				.flatMap(r::fromIterable)
				.map(Group::new)
				.toList()
				.f(new GroupsLoadedConsumer(groupListLoader))
				.q(), forced, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created here, so anything that reads groupsAdapter before the view exists sees null.
		groupsAdapter = new GroupsAdapter(h());
		groupsAdapter.groupClickListener = new GroupChoiceClickListener(this);

		mRecyclerView.setAdapter(groupsAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(h()));

		// divider size, inset and colour taken from resources
		HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(h());
		dividerBuilder.sizeResId(R.dimen.list_divider_size);
		dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
		dividerBuilder.colorResId(R.color.colorListDivider);
		HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration(dividerBuilder);
		mRecyclerView.addItemDecoration(dividerItemDecoration);
	}

	@Override
	public void applyQuery(String query) {
		// query must be non-null, since isEmpty is called on it.
		GroupListLoader listLoader = (GroupListLoader) this.presenter;
		// an empty query shows the whole loaded list again
		if (query.isEmpty()) {
			((GroupListView) listLoader.getView()).showItems(listLoader.items);
		} else {
			// Lowered with the default locale. Filtering always starts from the full loaded list,
			// not the list currently shown.
			String lowerCaseQuery = query.toLowerCase();
			listLoader.subscribe(r.fromIterable(listLoader.items)
					.filter(new GroupNameFilter(lowerCaseQuery))
					.toList()
					.q(), true, false);
		}
	}

	@Override
	public Object getData() {
		// Returns the adapter's own list, not a copy.
		return groupsAdapter.items;
	}

}
