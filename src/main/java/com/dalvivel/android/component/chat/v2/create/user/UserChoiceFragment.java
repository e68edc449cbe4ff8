package com.dalvivel.android.component.chat.v2.create.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.create.user.UserListLoader;
import app.chat.create.user.UserListView;
import app.chat.create.user.UserLoadedConsumer;
import app.chat.create.user.UserNameFilter;
import app.list.adapter.BaseListAdapter;
import app.ui.mvp.SwipeLceFragment;
import app.presenter.BasePresenter;

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.component.chat.v2.list.ChatParticipantChoiceAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import f.i.a.c.d_2;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import i.b.r;

import icepick.State;

import java.util.List;

/**
 * Users tab: lists the members of group mGroupId and filters them by the search text.
 */
@FragmentWithArgs
public class UserChoiceFragment extends SwipeLceFragment implements UserListView, ChatCreateActivity.SearchQueryListener {

	/**
	 * Set from the fragment arguments and also kept in saved state through
	 * UserChoiceFragment$$Icepick.
	 */
	@State
	@Arg
	public int mGroupId;

	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;

	public ChatParticipantChoiceAdapter userAdapter;

	public BaseListAdapter.ItemListener<User> itemListener;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_user_choice;
	}

	@Override
	public d_2 createPresenter() {
		BasePresenter loader = new UserListLoader(DalvivelApplication.getRetrofit(h()).create(DalvivelApiService.class));
		loader.cache = DalvivelApplication.getCache(h());
		return loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void showItems(Object items) {
		// Needs onViewCreated to have run, since userAdapter is null before that; the adapter's
		// contents are replaced wholesale.
		List<User> users = (List<User>) items;
		userAdapter.items.clear();
		userAdapter.items.addAll(users);
		userAdapter.a.b();
	}

	@Override
	public void loadItems(boolean forced) {
		UserListLoader userListLoader = (UserListLoader) this.presenter;
		// mGroupId is 0 when the activity received no group id.
		userListLoader.subscribe(userListLoader.apiService.getGroupMembers(mGroupId, false)
				.subscribeOn(i.b.p0.a_2.b)
				.flatMap(r::fromIterable)
				.map(User::new)
				.toList()
				.f(new UserLoadedConsumer(userListLoader))
				.q(), forced, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created here, so anything that reads userAdapter before the view exists sees null.
		userAdapter = new ChatParticipantChoiceAdapter(h());
		// Copied once; a listener assigned later must also be set on userAdapter, as
		// ChatCreatePagerAdapter does.
		userAdapter.itemListener = itemListener;

		mRecyclerView.setAdapter(userAdapter);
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
		UserListLoader listLoader = (UserListLoader) this.presenter;
		// an empty query shows the whole loaded list again
		if (query.isEmpty()) {
			((UserListView) listLoader.getView()).showItems(listLoader.items);
		} else {
			// Lowered with the default locale. Filtering always starts from the full loaded list,
			// not the list currently shown.
			String lowerCaseQuery = query.toLowerCase();
			listLoader.subscribe(r.fromIterable(listLoader.items)
					.filter(new UserNameFilter(lowerCaseQuery))
					.toList()
					.q(), true, false);
		}
	}

	@Override
	public Object getData() {
		// Returns the adapter's own list, not a copy.
		return userAdapter.items;
	}

}
