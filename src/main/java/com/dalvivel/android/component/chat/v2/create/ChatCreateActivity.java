/*
 * Lets the user pick chat participants from two tabs in a ViewPager linked to a TabLayout: users
 * at position 0 and groups at position 1. onCreate reads the group id from the launching intent.
 * The pager adapter then builds each tab fragment, gives it a result handler bound to this
 * activity, and adds it to queryListeners. A search submitted from the toolbar SearchView is
 * passed to every fragment in queryListeners, and each one filters its own list. Fragments that
 * the FragmentManager restores are wired the same way in instantiateItem, so searches reach them
 * too.
 */
package com.dalvivel.android.component.chat.v2.create;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.chat.create.GroupResultHandler;
import app.chat.create.UserResultHandler;
import app.chat.create.group.GroupChoiceItemListener;
import app.ui.base.ToolbarActivity;
import app.list.adapter.BaseListAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dalvivel.android.component.chat.v2.create.group.GroupChoiceFragment;
import com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment;
import com.dalvivel.android.component.groups.GroupsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

import java.util.LinkedList;
import java.util.List;

public class ChatCreateActivity extends ToolbarActivity {

	/**
	 * Implemented by both tab fragments; applyQuery receives each submitted search string.
	 */
	public interface SearchQueryListener {
		void applyQuery(String query);
	}

	public static final int DEFAULT_GROUP_ID = 0;

	@BindView(R.id.tab_layout)
	public TabLayout mTabLayout;

	@BindView(R.id.view_pager)
	public ViewPager mViewPager;

	public SearchView searchView;
	/**
	 * Filled by the pager adapter as tab fragments are created or restored, and each entry gets
	 * every submitted query in insertion order. Nothing in this class removes entries, so the
	 * contains check in instantiateItem is what keeps a fragment from being added twice.
	 */
	public final List<SearchQueryListener> queryListeners = new LinkedList<>();

	/**
	 * Group whose members the user tab loads. It stays 0 when the intent has no extras, and
	 * Bundle.getInt also gives 0 when the extras lack the "group_id" key.
	 */
	public int groupId;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_chat_create;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so groupId already holds its value while the base class runs
		// its creation steps.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			groupId = bundle.getInt("group_id");
		}

		super.onCreate(savedInstanceState);
		setTitle(R.string.title_add_chat_participant);
		setBackNavigationEnabled(true);


		// With only two pages, a limit of 3 keeps both pages instantiated while the user switches
		// tabs.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(new ChatCreatePagerAdapter(getSupportFragmentManager()));

		// Takes the tab labels from getPageTitle and keeps the selected tab and the shown page in
		// step.
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chat_create, menu);

		MenuItem menuItem = menu.findItem(R.id.action_search);
		// The action view of the action_search item is kept in a field so that onDestroy can
		// detach its listener.
		searchView = (SearchView) menuItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// applying query to all listeners
				for (SearchQueryListener queryListener : queryListeners) {
					queryListener.applyQuery(query);
				}
				// Returning true marks the submit as handled, so SearchView does not run its
				// default submit action.
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Typing alone filters nothing; only a submitted query reaches the fragments.
				return false;
			}
		});

		return true;
	}

	@Override
	public void onDestroy() {
		// The field is set only once the options menu has been created, hence the null check.
		if (searchView != null) {
			searchView.setOnQueryTextListener(null);
			searchView = null;
		}
		super.onDestroy();
	}

	/**
	 * FragmentPagerAdapter calls getItem only for a page that has no existing fragment, so
	 * restored fragments skip getItem and are wired in instantiateItem instead.
	 */
	public class ChatCreatePagerAdapter extends FragmentPagerAdapter {

		public ChatCreatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 0 is the user tab and 1 the group tab; any other position has no title.
			switch (position) {
				case 0:
					return getString(R.string.title_user);
				case 1:
					return getString(R.string.title_group);
				default:
					return null;
			}
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					Bundle arguments = new Bundle();
					arguments.putInt("groupId", groupId);
					UserChoiceFragment userChoiceFragment = new UserChoiceFragment();
					// hands the group id to the fragment as its arguments
					userChoiceFragment.setArguments(arguments);
					// One handler serves both the fragment and its list adapter, so taps from
					// either reach the same handler bound to this activity.
					UserResultHandler userResultHandler = new UserResultHandler(ChatCreateActivity.this);
					userChoiceFragment.itemListener = userResultHandler;
					BaseListAdapter userAdapter = userChoiceFragment.userAdapter;
					// A fragment built just above has no view yet, so its adapter is normally null
					// here; onViewCreated later copies itemListener into the new adapter.
					if (userAdapter != null) {
						userAdapter.itemListener = userResultHandler;
					}
					// Because the fragment is registered here, the check in instantiateItem finds
					// it already present and skips it.
					queryListeners.add(userChoiceFragment);
					return userChoiceFragment;
				case 1:
					GroupChoiceFragment groupChoiceFragment = new GroupChoiceFragment();
					groupChoiceFragment.itemListener = new GroupResultHandler(ChatCreateActivity.this);
					GroupsAdapter groupsAdapter = groupChoiceFragment.groupsAdapter;
					// As on the user tab, the adapter is created in the fragment's onViewCreated,
					// which also sets its own click listener.
					if (groupsAdapter != null) {
						groupsAdapter.groupClickListener = new GroupChoiceItemListener(groupChoiceFragment);
					}
					queryListeners.add(groupChoiceFragment);
					return groupChoiceFragment;
			}
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// A tab fragment restored after recreation does not pass through getItem, so it is wired here.
			if (item instanceof SearchQueryListener && !queryListeners.contains(item)) {
				// Same wiring as getItem, minus the arguments, which a restored fragment already
				// carries.
				if (item instanceof UserChoiceFragment) {
					UserChoiceFragment userChoiceFragment = (UserChoiceFragment) item;
					UserResultHandler userResultHandler = new UserResultHandler(ChatCreateActivity.this);
					userChoiceFragment.itemListener = userResultHandler;
					BaseListAdapter userAdapter = userChoiceFragment.userAdapter;
					if (userAdapter != null) {
						userAdapter.itemListener = userResultHandler;
					}
				} else if (item instanceof GroupChoiceFragment) {
					GroupChoiceFragment groupChoiceFragment = (GroupChoiceFragment) item;
					groupChoiceFragment.itemListener = new GroupResultHandler(ChatCreateActivity.this);
					GroupsAdapter groupsAdapter = groupChoiceFragment.groupsAdapter;
					if (groupsAdapter != null) {
						groupsAdapter.groupClickListener = new GroupChoiceItemListener(groupChoiceFragment);
					}
				}
				// Added after the wiring, so later queries reach the restored fragment.
				queryListeners.add((SearchQueryListener) item);
			}
			return item;
		}

		@Override
		public int getCount() {
			// Must match the positions handled in getItem and getPageTitle.
			return 2;
		}
	}

}
