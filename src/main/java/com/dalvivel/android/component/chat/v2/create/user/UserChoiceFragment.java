/*
 * Shows the members of one group on the user tab of the chat creation screen and lets a submitted
 * search narrow them. The group id arrives as a fragment argument and is also kept across state
 * saves. loadData requests that group's members on the IO scheduler, turns each response item into
 * a User, and hands one collected list to the loader. setData replaces the adapter's contents, and
 * applyQuery filters the loader's users list without another request. The adapter exists only
 * after onViewCreated, which also copies itemListener into it.
 */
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

import butterknife.BindView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.component.chat.v2.list.ChatParticipantChoiceAdapter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import icepick.State;

import java.util.List;

@FragmentWithArgs
public class UserChoiceFragment extends SwipeLceFragment<List<User>, UserListView, UserListLoader> implements UserListView, ChatCreateActivity.SearchQueryListener {

	/**
	 * Marked both as a fragment argument and as saved state; the Icepick injector in this package
	 * saves it and restores it.
	 */
	@State
	@Arg
	public int mGroupId;

	@BindView(R.id.recyclerView)
	public RecyclerView mRecyclerView;

	public ChatParticipantChoiceAdapter userAdapter;

	/**
	 * Set by the hosting activity. onViewCreated passes it on to the adapter, and when the adapter
	 * already exists the activity sets the adapter's listener itself.
	 */
	public BaseListAdapter.ItemConsumer<User> itemListener;

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_user_choice;
	}

	@Override
	public UserListLoader createPresenter() {
		UserListLoader loader = new UserListLoader(DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class));
		loader.scope = DalvivelApplication.getCache(getActivity());
		return loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setData(List<User> items) {
		List<User> users = (List<User>) items;
		// Clearing first makes each call replace the shown users rather than append to them.
		userAdapter.items.clear();
		userAdapter.items.addAll(users);
		userAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadData(boolean forced) {
		UserListLoader userListLoader = (UserListLoader) this.presenter;
		// subscribeOn moves the request onto RxJava's IO thread pool. The success callback sees
		// the full list before the loader's subscriber does. When mGroupId is 0, the request is
		// still made with 0.
		userListLoader.subscribe(userListLoader.apiService.getGroupMembers(mGroupId, false)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.flatMap(Observable::fromIterable)
				.map(User::new)
				.toList()
				.doOnSuccess(new UserLoadedConsumer(userListLoader))
				.toObservable(), forced, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		userAdapter = new ChatParticipantChoiceAdapter(getActivity());
		// Copies the listener the activity assigned before the view existed; if itemListener is
		// still null here, the adapter gets null as well.
		userAdapter.itemListener = itemListener;

		mRecyclerView.setAdapter(userAdapter);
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
		UserListLoader listLoader = (UserListLoader) this.presenter;
		// an empty query shows the whole loaded list again
		if (query.isEmpty()) {
			((UserListView) listLoader.getView()).setData(listLoader.users);
		} else {
			// For example, "Anna" becomes "anna" before UserNameFilter sees it.
			String lowerCaseQuery = query.toLowerCase();
			// Runs over the loader's full users list, so each query starts from all loaded
			// members. The value true fills the position where loadData passes its forced
			// argument.
			listLoader.subscribe(Observable.fromIterable(listLoader.users)
					.filter(new UserNameFilter(lowerCaseQuery))
					.toList()
					.toObservable(), true, false);
		}
	}

	@Override
	public List<User> getData() {
		// Returns the adapter's own list, so later setData calls change what callers hold.
		return userAdapter.items;
	}

}
