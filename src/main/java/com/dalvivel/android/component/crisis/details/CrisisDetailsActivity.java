/*
 * Shows one crisis as a tabbed screen: a dashboard tab always, then a tasks tab when the crisis
 * has a task category and a discussion tab when it has a discussion. The crisis is unwrapped from
 * the launching intent's extra_crisis parcel. The pager adapter reads mCrisis on every call to
 * decide the tab count, the titles and the fragments. Each tab fragment gets the crisis data it
 * needs as wrapped parcels in its arguments.
 */
package com.dalvivel.android.component.crisis.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.bundler.ParcelableBundler;
import app.ui.base.ToolbarActivity;
import app.util.helpers.AppUtils;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dalvivel.android.component.crisis.dashboard.CrisisDashboardFragment;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsFragment;
import com.dalvivel.android.component.tasks.list.TasksListFragment;
import com.dalvivel.android.model.Crisis;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.TaskCategory;
import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

import org.parceler.Parcels;

public class CrisisDetailsActivity extends ToolbarActivity {

    public static final int DEFAULT_INDEX = 0;

    @State(ParcelableBundler.class) public Crisis mCrisis;

    @BindView(R.id.tab_layout) public TabLayout mTabLayout;
    @BindView(R.id.view_pager) public ViewPager mViewPager;

    @Override public int getLayoutResId() {
        return R.layout.activity_crisis_details;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Extras are read before super.onCreate; with no extras mCrisis keeps its previous value,
        // and it must be non-null because the title line dereferences it.
        if (extras != null) mCrisis = Parcels.unwrap(extras.getParcelable("extra_crisis"));
        super.onCreate(savedInstanceState);

        setTitle(mCrisis.getFriendlyName());
        setBackNavigationEnabled(true);

        // There are at most three tabs, so a limit of three keeps every tab's fragment alive while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new CrisisDetailsPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
    }


    public class CrisisDetailsPagerAdapter extends FragmentPagerAdapter {

        public CrisisDetailsPagerAdapter(FragmentManager fragmentManager) {
            // The 1 selects FragmentPagerAdapter's behavior of resuming only the current fragment.
            super(fragmentManager, 1);
        }

        @Override public int getCount() {
            // The dashboard always counts; for example, a crisis with a discussion but no task
            // category has 2 tabs.
            int count = 1;
            if (mCrisis.getTaskCategory() != null) {
                count++;
            }
            if (mCrisis.getDiscussion() != null) {
                count++;
            }
            return count;
        }

        /**
         * Positions shift: case 1 falls through to the discussion title when there is no task
         * category, so with 2 tabs position 1 is either tasks or discussion.
         */
        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.title_dashboard);

                case 1:
                    if (mCrisis.getTaskCategory() != null) {
                        return getString(R.string.title_tasks);
                    }
                    // without a task category the discussion takes the second tab

                case 2:
                    return getString(R.string.title_discussion);

                default:
                    return null;
            }
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    // The dashboard gets the wrapped crisis under the key crisis, together with a
                    // boolean flag key set to true, for its crisis bundler to read.
                    Bundle crisisArgs = AppUtils.bundleBoolean(
                            "com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.crisis", true);
                    crisisArgs.putParcelable("crisis", Parcels.wrap(mCrisis));
                    fragment = new CrisisDashboardFragment();
                    fragment.setArguments(crisisArgs);
                    return fragment;
                case 1:
                    if (mCrisis.getTaskCategory() != null) {
                        Group group = mCrisis.getGroup();
                        TaskCategory taskCategory = mCrisis.getTaskCategory();
                        // The tasks list receives the crisis group and task category, each wrapped
                        // and paired with its own true flag key.
                        Bundle tasksArgs = AppUtils.bundleBoolean(
                                "com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                        tasksArgs.putParcelable("group", Parcels.wrap(group));
                        tasksArgs.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taskCategory", true);
                        tasksArgs.putParcelable("taskCategory", Parcels.wrap(taskCategory));
                        fragment = new TasksListFragment();
                        fragment.setArguments(tasksArgs);
                        return fragment;
                    }
                    // without a task category the discussion takes the second tab
                case 2:
                    // Reached for position 2, or for position 1 when there is no task category,
                    // matching getCount and getPageTitle.
                    Discussion discussion = mCrisis.getDiscussion();
                    Bundle discussionArgs = new Bundle();
                    discussionArgs.putParcelable("arg_discussion", Parcels.wrap(discussion));
                    fragment = new DiscussionDetailsFragment();
                    fragment.setArguments(discussionArgs);
                    return fragment;

                default:
                    return null;
            }
        }
    }
}
