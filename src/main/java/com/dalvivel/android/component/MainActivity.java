/*
 * Hosts the main screen for the current group: a drawer with a user and group header, a bottom
 * navigation bar, a more sheet and a fragment container. On a first launch onCreate asks the
 * presenter to load the stored group or open one named in the intent. The presenter answers
 * through the MainView callbacks, and showGroup hands the group to setCurrentGroup, which saves
 * it, redraws the header and rebuilds the bar. Both navigation widgets route into navigateTo,
 * which reuses section fragments found by tag. selectedNavigationId, showChat and
 * suppressMoreSheet carry state between these methods.
 */
package com.dalvivel.android.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindColor;
import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.broadcasting.ChatNotificationDismissReceiver;
import com.dalvivel.android.component.activity.ActivityFragment;
import com.dalvivel.android.component.calendar.CalendarFragment;
import com.dalvivel.android.component.chat.GroupChatFragment;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.crisis.CrisisListFragment;
import com.dalvivel.android.component.dashboard.GroupDashboardFragment;
import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.component.notifications.NotificationsActivity;
import com.dalvivel.android.component.requests.RequestsDialogAdapter;
import com.dalvivel.android.component.scanbot.ScanBotFragment;
import com.dalvivel.android.component.settings.SettingsActivity;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;
import com.dalvivel.android.widget.MenuItemBadge;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

import app.core.shared.base.activity.BaseMvpActivity;
import app.bundler.ParcelableBundler;
import app.main.BooleanPredicate;
import app.main.BottomSheetDismissListener;
import app.main.ErrorConsumer;
import app.main.GroupsDialogOpener;
import app.main.LogoLoadCallback;
import app.main.MainLogoLoadCallback;
import app.main.MainPresenter;
import app.main.MainView;
import app.main.RequestContextMapper;
import app.main.RequestRemovedListener;
import app.main.RequestsConsumer;
import app.presenter.activity.ActivityFragmentFactory;
import app.chat.group.GroupChatFragments;
import app.dashboard.widget.GroupDashboardFragmentFactory;
import app.dashboard.notes.GroupNotesFragment;
import app.subjects.GroupSubjectHolder;
import app.session.AccountHelper;
import app.core.shared.util.BottomNavigationViewHelper;

import app.ui.util.AvatarUrls;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Serves as the selection listener for both the drawer menu and the bottom bar, so items from
 * either, and entries tapped in the more sheet, all end in navigateTo.
 */
@SuppressWarnings("ConstantConditions")
public class MainActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainView,
        BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = MainActivity.class.getName();

    /**
     * Starts the activity with no extras, so onCreate reads extraGroupId as 0 and loads the stored
     * group instead of opening another one.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override public int getLayoutRes() { return R.layout.activity_main; }
    /**
     * Builds the API service from the application's Retrofit instance and gives the presenter the
     * application's cache object before returning it.
     */
    @Override public MainPresenter createPresenter() {
        final DalvivelApiService apiService = DalvivelApplication.getRetrofit(this)
                .create(DalvivelApiService.class);
        final MainPresenter presenter = new MainPresenter(apiService);
        final DalvivelApplication application = (DalvivelApplication) getApplicationContext();
        presenter.cache = application.cache;
        return presenter;
    }

    /**
     * Written to and read back from the instance state bundle by MainActivity$$Icepick under these
     * field names; the two model objects go through ParcelableBundler.
     */
    @State(ParcelableBundler.class) public Group mCurrentGroup;
    @State(ParcelableBundler.class) public User mUser;
    @State public int mUnreadNotificationCount;
    /**
     * Kept in step with the toolbar by the setTitle override and reapplied at the end of onCreate.
     */
    @State public String mTitle;

    @SuppressWarnings("UnusedDeclaration") @BindColor(1001) public int mColorAccent;
    @SuppressWarnings("UnusedDeclaration") @BindColor(android.R.color.black) public int mColorBlack;
    /**
     * Black and white are the two text colours updateHeader chooses between for the drawer header.
     */
    @SuppressWarnings("UnusedDeclaration") @BindColor(android.R.color.white) public int mColorWhite;
    /**
     * The gray and the selection colour tint the more-sheet entries: the section on screen gets
     * mColorNavigationSelection and every other entry gets mColorGrayMedium.
     */
    @SuppressWarnings("UnusedDeclaration") @BindColor(1105) public int mColorGrayMedium;
    @SuppressWarnings("UnusedDeclaration") @BindColor(1005) public int mColorNavigationSelection;

    @SuppressWarnings("UnusedDeclaration") @BindView(2663) public View mRoot;
    @SuppressWarnings("UnusedDeclaration") @BindView(2403) public View mFragmentContainer;
    @SuppressWarnings("UnusedDeclaration") @BindView(2564) public NavigationView mNavigationView;
    @SuppressWarnings("UnusedDeclaration") @BindView(2257) public BottomNavigationView mBottomNavigation;
    /**
     * Holds the grid sheet of sections that opens when the more item is tapped.
     */
    @SuppressWarnings("UnusedDeclaration") @BindView(2258) public BottomSheetLayout mBottomSheet;
    @SuppressWarnings("UnusedDeclaration") @BindView(2355) public DrawerLayout mDrawerLayout;

    /**
     * Header widgets looked up from the drawer header in onCreate; they are null until then, so
     * updateUserInfo and updateHeader must not run earlier.
     */
    public ImageView accountImage;
    public TextView groupName;
    public ImageView userAvatar;
    public TextView userName;
    public TextView userEmail;
    public ImageButton switchAccountButton;

    public View navigationHeaderRoot;
    public View userInfoGroup;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * at the back-stack root always shows the toast.
     */
    public long lastBackPressTime;
    /**
     * Item id of the section on screen, 0 until a section is chosen; navigateTo refuses to switch
     * to the id already held here.
     */
    public int selectedNavigationId;
    /**
     * Stays null when there is no support action bar, which is why every use checks it first.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * The one custom Picasso used for the header logo; buildLogoPicasso and onDestroy shut it down
     * before replacing or dropping it.
     */
    private Picasso logoPicasso;
    /**
     * Set just before the more item (id 10) is selected from code so that navigateTo skips opening
     * its sheet; navigateTo clears it again after handling that item.
     */
    public boolean suppressMoreSheet;
    /**
     * Read from the extra_show_chat intent extra and asks for the group chat to be shown first; it
     * is cleared once the chat has been shown.
     */
    public boolean showChat;

    // Dialogs
    public MaterialDialog progressDialog;
    /**
     * Adapter of the last requests dialog that was opened; showRequests and showEmptyState do
     * nothing while it is null.
     */
    public RequestsDialogAdapter requestsAdapter;

    /**
     * Sets up the drawer header, the toggle and both listeners, then either starts loading a group
     * on a fresh launch or redraws saved state after recreation. Bound views such as
     * mNavigationView must already be available when super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the navigation header
        final View headerView = mNavigationView.getHeaderView(0);

        // Looked up in the first header view of the drawer, not in the activity layout.
        accountImage = headerView.findViewById(R.id.account_image);
        groupName = headerView.findViewById(R.id.group_name);
        userAvatar = headerView.findViewById(R.id.user_avatar);
        userName = headerView.findViewById(R.id.user_name);
        userEmail = headerView.findViewById(R.id.user_email);
        switchAccountButton = headerView.findViewById(R.id.switch_account_button);
        navigationHeaderRoot = headerView.findViewById(R.id.navigation_header_root);
        userInfoGroup = headerView.findViewById(R.id.user_info_group);

        if (getSupportActionBar() != null) {
            // Show the hamburger menu
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Setup the drawer
            drawerToggle = new ActionBarDrawerToggle(this,
                    mDrawerLayout,
                    toolbar,
                    R.string.action_drawer_open,
                    R.string.action_drawer_close) {
                // Hides the soft keyboard through AvatarUrls.hideKeyboard each time the drawer
                // opens.
                @Override public void onDrawerOpened(View drawerView) {
                    AvatarUrls.hideKeyboard(MainActivity.this);
                }
                @Override public void onDrawerClosed(View drawerView) {}
            };
            drawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerLayout.addDrawerListener(drawerToggle);
            // Makes the hamburger indicator match whether the drawer is currently open or closed.
            drawerToggle.syncState();
        }

        // Setup the drawer menu
        mNavigationView.setNavigationItemSelectedListener(this);

        // Setup the appropriate bottom navigation
        mBottomNavigation.setOnNavigationItemSelectedListener(this);

        // Load the user and group information on first load
        if (savedInstanceState == null) {
            // Load the selected group
            final Group selectedGroup = AvatarUrls.getCurrentGroup(this);

            // Obtain the selected group from the intent and the extras, if there are any
            int extraGroupId = 0;

            // We're going to pull the extras from the intent to see if they give us any
            // group information, or if they request to just show us the chat view initially
            final Bundle extras = getIntent().getExtras();

            if (extras != null) {
                // Bundle.getInt returns 0 for a missing key, so 0 here means no group was
                // requested.
                extraGroupId = extras.getInt("extra_group_id");
                showChat = extras.getBoolean("extra_show_chat");
            }

            // Loads the stored group unless the intent names a different one. Example: with stored
            // group 7, an extra of 0 or 7 calls loadGroup(stored, false) and an extra of 9 calls
            // openGroup(9). A null stored group always takes loadGroup, even when an id was
            // passed.
            if (selectedGroup == null || extraGroupId == 0 ||
                    selectedGroup.getId() == extraGroupId) {
                presenter.loadGroup(selectedGroup, false);
            } else {
                // Open the group requested by the intent
                presenter.openGroup(extraGroupId);
            }
        } else {
            // After recreation the @State fields are expected to be back, so the header, badge and
            // bar are redrawn from them; passing true keeps the fragments that the fragment
            // manager restored.
            updateUserInfo();
            updateHeader();
            showUnreadCount(mUnreadNotificationCount);
            rebuildBottomNavigation(true);
        }

        // Let the header open the group switcher
        final GroupsDialogOpener dialogOpener = new GroupsDialogOpener(this);
        // One opener instance serves both the switch button and the group name, so either one
        // opens the group switcher.
        switchAccountButton.setOnClickListener(dialogOpener);
        groupName.setOnClickListener(dialogOpener);

        // Make sure that we restore the toolbar title
        if (mTitle != null) {
            // mTitle holds the title from before recreation, and setTitle stores it again.
            setTitle(mTitle);
        }
    }

    /**
     * Syncs the toggle again after the restored instance state has been applied, so the indicator
     * matches a drawer that was left open.
     */
    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Closes an open drawer first. Otherwise, at the root of the back stack, leaving takes two
     * presses within 3000 ms. Example: a first press at 10000 ms with lastBackPressTime 0 shows
     * the toast and records 10000; a press at 11500 comes 1500 ms later and falls through to
     * super, while a press at 14000 comes 4000 ms later and shows the toast again. When fragments
     * are on the back stack, super pops one.
     */
    @Override public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return;
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            final long now = System.currentTimeMillis();

            // Require the user to tap twice to exit the app.
            if (now - lastBackPressTime > 3000) {
                Toast.makeText(this, R.string.message_back_press, Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Passes configuration changes on so the toggle can update its indicator for the new
     * configuration.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Shuts down the logo Picasso before the activity goes away and then drops the reference.
     */
    @Override protected void onDestroy() {
        if (logoPicasso != null) {
            logoPicasso.shutdown();
            logoPicasso = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the logo Picasso from the builder after shutting down any earlier instance, so at
     * most one custom instance is kept; the new one is stored for onDestroy.
     */
    private Picasso buildLogoPicasso(Picasso.Builder builder) {
        if (logoPicasso != null) {
            logoPicasso.shutdown();
        }
        logoPicasso = builder.build();
        return logoPicasso;
    }

    /**
     * Handles an intent delivered to the running activity. Depending on its extras it may dismiss
     * the group's chat notifications, switch group, jump to the chat section or open the requests
     * dialog.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final Bundle extras = intent.getExtras();

        if (extras != null) {
            // A missing extra_group_id reads as 0, which skips the notification dismissal below.
            final int groupId = extras.getInt("extra_group_id");
            showChat = extras.getBoolean("extra_show_chat", false);

            // Dismiss the chat notifications of this group
            if (showChat && groupId > 0) {
                // Both calls take the group id; the second cancels the system notification whose
                // id equals that group id.
                ChatNotificationDismissReceiver.dismissNotification(this, groupId);
                NotificationManagerCompat.from(this).cancel(groupId);
            }

            // A different or not yet loaded group is opened through the presenter, and showChat
            // stays set for when rebuildBottomNavigation runs for the new group.
            if (mCurrentGroup == null || mCurrentGroup.getId() != groupId) {
                // Open the new group that we need to
                presenter.openGroup(groupId);
            } else {
                // Open the chat view if we need to
                if (showChat) {
                    // Chat is already the visible section, so the request is simply used up.
                    if (selectedNavigationId == R.id.navigation_chat) {
                        showChat = false;
                    } else {
                        final MenuItem chatItem = mBottomNavigation.getMenu()
                                .findItem(R.id.navigation_chat);

                        // See if the item is in the bottom navigation menu
                        if (chatItem != null) {
                            // Selecting the bar item fires onNavigationItemSelected, which calls
                            // navigateTo for chat.
                            mBottomNavigation.setSelectedItemId(chatItem.getItemId());
                        } else {
                            // Select the "more" item without opening its sheet
                            suppressMoreSheet = true;
                            // Chat is reachable only through the more sheet, so the more item (id
                            // 10) is highlighted with its sheet suppressed and chat is opened
                            // directly.
                            mBottomNavigation.setSelectedItemId(10);

                            // Navigate to the group chat
                            navigateTo(R.id.navigation_chat,
                                    getString(R.string.title_group_chat));
                        }
                    }
                }
            }

            // Decide whether to show the notification requests dialog
            if (extras.getBoolean("extra_show_requests", false)) {
                // Opens the requests dialog whenever the intent carries extra_show_requests,
                // whichever group branch ran above.
                showRequestsDialog();
            }
        }
    }

    /**
     * Shared by the drawer and bottom bar listeners; the boolean from navigateTo goes back to
     * whichever widget asked.
     */
    @Override public boolean onNavigationItemSelected(MenuItem menuItem) {
        return navigateTo(menuItem.getItemId(), menuItem.getTitle().toString());
    }

    /**
     * Switches to the section for itemId, or runs its action, and returns whether it was handled.
     * It returns false when the id is already selected, when no group has loaded yet or when the
     * id is unknown. Section branches record the id in selectedNavigationId, then show the
     * fragment already registered under the section's tag or add a new one built from
     * mCurrentGroup. Action items start an activity or dialog and return true without touching the
     * selection or the title.
     */
    public boolean navigateTo(final int itemId, final String title) {
        if (selectedNavigationId == itemId) return false;
        if (mCurrentGroup == null) return false; // Wait for the group to load first

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment now on screen is passed along with the target to addFragment or
        // showFragment.
        final Fragment currentFragment = AvatarUrls.getVisibleFragment(fragmentManager);

        // Go ahead and change the view
        if (itemId == R.id.navigation_home) {
            // The dashboard fragment is built from the current group by
            // GroupDashboardFragmentFactory only when none exists under its tag.
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(GroupDashboardFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                AvatarUrls.addFragment(fragmentManager,
                        GroupDashboardFragmentFactory.newInstance(mCurrentGroup),
                        currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_events) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(CalendarFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // The calendar gets only the group id as an int under groupId, while the sections
                // below get the whole group.
                final int groupId = mCurrentGroup.getId();

                // Create the calendar fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putInt("groupId", groupId);

                existing = new CalendarFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_notes) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(NotesFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the notes fragment to be shown
                final Bundle arguments = new Bundle();
                // Notes, dashboards, scanner, files, crisis, discussions and tasks all get the
                // same two arguments: this boolean under its fixed key, and the current group
                // wrapped by Parcels under group.
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new NotesFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_dashboards) {
            selectedNavigationId = itemId;

            // The dashboards section is found under GroupNotesFragment.TAG, so it does not clash
            // with the notes section's tag.
            Fragment existing = fragmentManager.findFragmentByTag(GroupNotesFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the dashboards fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new GroupNotesFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_scanbot) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(ScanBotFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the scanner fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new ScanBotFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_files) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(FilesFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the files fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new FilesFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_crisis) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(CrisisListFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the crisis fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new CrisisListFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_discussions) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(DiscussionsFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the discussions fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new DiscussionsFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_tasks) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(TasksFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                // Create the tasks fragment to be shown
                final Bundle arguments = new Bundle();
                arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
                arguments.putParcelable("group", Parcels.wrap(mCurrentGroup));

                existing = new TasksFragment();
                existing.setArguments(arguments);

                AvatarUrls.addFragment(fragmentManager, existing, currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_chat) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(GroupChatFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                AvatarUrls.addFragment(fragmentManager,
                        GroupChatFragments.newInstance(mCurrentGroup),
                        currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == R.id.navigation_activity) {
            selectedNavigationId = itemId;

            Fragment existing = fragmentManager.findFragmentByTag(ActivityFragment.TAG);

            // If the fragment has already been created, simply show it
            if (existing == null) {
                AvatarUrls.addFragment(fragmentManager,
                        ActivityFragmentFactory.newInstance(mCurrentGroup),
                        currentFragment);
            } else {
                AvatarUrls.showFragment(fragmentManager, existing, currentFragment);
            }
        } else if (itemId == 10) {
            // The more item (id 10) leaves selectedNavigationId alone, so the sheet can highlight
            // the section still on screen. A new sheet is built on every tap unless
            // suppressMoreSheet asks to skip it, and tapping an entry dismisses the sheet and runs
            // navigateTo for that entry.
            if (!suppressMoreSheet) {
                // Create the view holding the navigational options
                final MenuSheetView sheet = new MenuSheetView(this, MenuSheetView.MenuType.GRID, null, (menuItem) -> {
                    // Hide the bottom sheet manually
                    mBottomSheet.dismissSheet();

                    // Perform the selected action
                    return navigateTo(menuItem.getItemId(), menuItem.getTitle().toString());
                });

                // Listen for the sheet changing state
                mBottomSheet.addOnSheetStateChangeListener(new BottomSheetDismissListener(this));

                // Fit four columns across the window
                final float density = getResources().getDisplayMetrics().density;
                // Column width in dp so that four columns span the window. Example: a decor view
                // 1080 px wide at density 2.75 gives 1080 / 11 = 98 dp per column.
                final int columnWidth = (int)
                        (getWindow().getDecorView().getWidth() / (density * 4.0f));

                // Show more items in a grid format for the bottom sheet
                sheet.setColumnWidthDp(columnWidth);
                // Every section is inflated here and then filtered down to what the group enables.
                sheet.inflateMenu(R.menu.menu_bottom_navigation_sheet);

                // Get the menu to change the colors of our menu items
                final Menu menu = sheet.getMenu();

                // Remove undesired options
                menu.removeItem(R.id.navigation_activity);

                // The activity and scanner entries are always removed, and each remaining entry is
                // removed when the group's matching flag is off.
                if (!mCurrentGroup.isFilesEnabled()) {
                    menu.removeItem(R.id.navigation_files);
                }

                if (!mCurrentGroup.isCrisisEnabled()) {
                    menu.removeItem(R.id.navigation_crisis);
                }

                if (!mCurrentGroup.isChatEnabled()) {
                    menu.removeItem(R.id.navigation_chat);
                }

                if (!mCurrentGroup.isDiscussionsEnabled()) {
                    menu.removeItem(R.id.navigation_discussions);
                }

                if (!mCurrentGroup.isEventsEnabled()) {
                    menu.removeItem(R.id.navigation_events);
                }

                if (!mCurrentGroup.isNotesEnabled()) {
                    menu.removeItem(R.id.navigation_notes);
                }

                if (!mCurrentGroup.isDashboardsEnabled()) {
                    menu.removeItem(R.id.navigation_dashboards);
                }

                menu.removeItem(R.id.navigation_scanbot);

                if (!mCurrentGroup.isTasksEnabled()) {
                    menu.removeItem(R.id.navigation_tasks);
                }

                // Apply the group's custom titles
                applyCustomNames(menu);

                // Refresh the sheet with the filtered menu
                sheet.updateMenu();

                // Tint the items, highlighting the selected one
                final int menuSize = menu.size();

                for (int i = 0; i < menuSize; ++i) {
                    final MenuItem menuItem = menu.getItem(i);

                    final int color;

                    // Example: with tasks on screen, the tasks entry gets
                    // mColorNavigationSelection and every other entry gets mColorGrayMedium.
                    if (selectedNavigationId == menuItem.getItemId()) {
                        color = mColorNavigationSelection;
                    } else {
                        color = mColorGrayMedium;
                    }

                    final SpannableString styledTitle = new SpannableString(menuItem.getTitle());
                    // The span covers the whole title, from 0 to its length, with no flags.
                    styledTitle.setSpan(new ForegroundColorSpan(color), 0, styledTitle.length(), 0);
                    menuItem.setTitle(styledTitle);
                    menuItem.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }

                // Show the bottom sheet itself
                mBottomSheet.showWithSheetView(sheet, null);
            }

            // Cleared on every pass through this item, so a suppression lasts for exactly one
            // selection made from code.
            suppressMoreSheet = false;
        } else if (itemId == R.id.action_notifications) {
            // Actions return here, before the title update at the end, so the toolbar keeps the
            // current section's title.
            startActivity(new Intent(this, NotificationsActivity.class));
            return true;
        } else if (itemId == R.id.action_settings) {
            // Launch the settings activity
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (itemId == R.id.action_logout) {
            final DalvivelApplication application =
                    (DalvivelApplication) getApplicationContext();
            // Logs a logout analytics event before signing the user out through AccountHelper.
            application.firebaseAnalytics.logEvent("logout", null);

            AccountHelper.logout(this, false);
            return true;
        } else if (itemId == R.id.action_chats) {
            final Intent intent = new Intent(this, ChatListActivity.class);
            // The current group is passed to the chat list wrapped by Parcels under extra_group.
            intent.putExtra("extra_group", Parcels.wrap(mCurrentGroup));
            startActivity(intent);
            return true;
        } else if (itemId == R.id.action_requests) {
            // Show our notification requests dialog
            showRequestsDialog();
            return true;
        } else {
            // Unknown ids are reported as not handled.
            return false;
        }

        // The more item leaves the title as it is because it does not switch sections.
        if (itemId != 10) {
            setTitle(title);
        }

        return true;
    }

    /**
     * Renames one menu item from the group's custom names and keeps the activity title in step.
     * Nothing happens when the menu has no item for menuId. A missing or null entry for key keeps
     * the item's current title, and in either case, if the item is the selected section, its title
     * becomes the activity title. Example: with tasks selected and naming.tasks.plural mapped to a
     * custom label, both the item and the toolbar show that label.
     */
    public final void applyCustomName(Menu menu, Map<String, String> customNames, int menuId, String key) {
        final MenuItem menuItem = menu.findItem(menuId);

        if (menuItem != null) {
            final String customName = customNames.get(key);

            if (customName != null) {
                menuItem.setTitle(customName);
            }

            if (menuItem.getItemId() == selectedNavigationId) {
                setTitle(menuItem.getTitle());
            }
        }
    }

    /**
     * Applies the group's naming map to each section item the menu holds; a null map leaves both
     * the item titles and the activity title unchanged.
     */
    public final void applyCustomNames(Menu menu) {
        final Map<String, String> customNames = mCurrentGroup.getCustomNames();

        if (customNames == null) {
            return;
        }

        applyCustomName(menu, customNames, R.id.navigation_chat, "");
        applyCustomName(menu, customNames, R.id.navigation_dashboards, "");
        applyCustomName(menu, customNames, R.id.navigation_scanbot, "");
        applyCustomName(menu, customNames, R.id.navigation_home, "");
        applyCustomName(menu, customNames, R.id.navigation_activity, "");
        applyCustomName(menu, customNames, R.id.navigation_crisis, "");
        // Keys are looked up exactly as written, and a key missing from the map keeps the default
        // title.
        applyCustomName(menu, customNames, R.id.navigation_discussions, "naming.discussions.plural");
        applyCustomName(menu, customNames, R.id.navigation_events, "naming.events.plural");
        applyCustomName(menu, customNames, R.id.navigation_files, "naming.files.plural");
        applyCustomName(menu, customNames, R.id.navigation_notes, "naming.pages.plural");
        applyCustomName(menu, customNames, R.id.navigation_tasks, "naming.tasks.plural");
    }

    /**
     * Opens the requests dialog at once with a new adapter and marks it loading. It then fetches
     * the requests on the io scheduler and hands the mapped list to RequestsConsumer on the main
     * thread, or any failure to ErrorConsumer.
     */
    public final void showRequestsDialog() {
        requestsAdapter = new RequestsDialogAdapter(this);
        requestsAdapter.listener = new RequestRemovedListener(this);

        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .title(R.string.title_requests)
                .adapter(requestsAdapter, null)
                .positiveText(android.R.string.ok);
        dialog.show();

        // The group is captured now, so each request is mapped against the group that was current
        // when the dialog opened, even if the group changes before the response arrives.
        final Group group = this.mCurrentGroup;

        // Goes through the presenter's view to showEmptyState, which sets the new adapter's
        // loading flag.
        presenter.getView().showEmptyState();

        // The response list is flattened into single requests, each one is mapped through
        // RequestContextMapper, and the results are gathered back into one list.
        presenter.apiService.getRequests()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .flatMap(new RequestContextMapper(presenter, group))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestsConsumer(presenter), new ErrorConsumer(presenter));
    }

    /**
     * Dismisses any earlier progress dialog first, so progressDialog only ever holds one.
     */
    @Override public void showLoading() {
        hideLoading();

        // Show a loading dialog
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.title_progress_switching_group)
                .progress(true, 0)
                .show();
    }

    /**
     * Does nothing when no dialog is open, and clears the field so that a second call does
     * nothing.
     */
    @Override public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Errors while loading from cache are only logged, and the screen stays open. Otherwise a
     * NoSuchElementException is shown as no groups and logs the user out, and any other error
     * shows its localized message; both of these paths then finish the activity.
     */
    @Override public void showError(Throwable t, boolean isLoadingFromCache) {
        if (isLoadingFromCache) {
            // Only log the error and keep going
            Log.w(TAG, "Failed to update data", t);
            return;
        } else if (t instanceof NoSuchElementException) {
            // Inform the user and log them out of their current session
            Toast.makeText(this, "No groups available", Toast.LENGTH_LONG).show();
            AccountHelper.logout(this, false);
        } else {
            // Inform the user and quit
            Log.e(TAG, "Something went wrong", t);
            Toast.makeText(this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

        // Close the screen after the error
        finish();
    }

    /**
     * The group is applied to the screen first and then passed back to the presenter with true,
     * whereas onCreate passes false.
     */
    @Override public void showGroup(Group group) {
        // Set the current group
        setCurrentGroup(group);

        // Show the group information from this request as well
        presenter.loadGroup(group, true);
    }

    /**
     * Stored in mUnreadNotificationCount so the restore path of onCreate can show it again. The
     * notifications item's action view must be a MenuItemBadge, or the cast fails.
     */
    @Override public void showUnreadCount(int unreadCount) {
        // Save the unread count in case we have to restore it
        mUnreadNotificationCount = unreadCount;

        // Let's update the menu item to have the correct value
        final MenuItem menuItem = mNavigationView.getMenu()
                .findItem(R.id.action_notifications);

        // Use a badge to display our current unread count
        final MenuItemBadge menuItemActionView = (MenuItemBadge) menuItem.getActionView();
        menuItemActionView.setCounterValue(unreadCount);
    }

    /**
     * Replaces the dialog's list with the new requests and clears the loading flag; it is ignored
     * when no dialog has been opened.
     */
    @Override public void showRequests(List<RequestDTO> requests) {
        // Check if the dialog is currently open and then update its contents
        if (requestsAdapter == null) return;

        requestsAdapter.loading = false;
        requestsAdapter.items.clear();
        requestsAdapter.items.addAll(requests);
        requestsAdapter.notifyDataSetChanged();
    }

    @Override public void showEmptyState() {
        if (requestsAdapter == null) return;

        // Only the flag changes here; the adapter is not told to redraw.
        requestsAdapter.loading = true;
    }

    /**
     * The analytics user id is set only for a non-null user, but mUser takes the value in every
     * case, and updateUserInfo then stops early on null.
     */
    @Override public void showUser(User user) {
        if (user != null) {
            final DalvivelApplication app = (DalvivelApplication) getApplicationContext();
            app.firebaseAnalytics.setUserProperty("user_id", String.valueOf(user.getId()));
        }

        mUser = user;
        updateUserInfo();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        // Drops hidden section fragments; navigateTo builds a section again the next time its tag
        // is not found.
        AvatarUrls.removeHiddenFragments(getSupportFragmentManager());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Acts only at TRIM_MEMORY_BACKGROUND and the higher levels, which come while the app is
        // in the background; lower levels such as TRIM_MEMORY_UI_HIDDEN keep the hidden fragments.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            AvatarUrls.removeHiddenFragments(getSupportFragmentManager());
        }
    }

    /**
     * Fills the header with the user's name and email, loads the avatar only when isLogo is true,
     * and asks for a fresh unread count. A missing user, name or email stops all of this,
     * including the unread count request.
     */
    public final void updateUserInfo() {
        if (mUser == null) return;
        if (mUser.getName() == null) return;
        if (mUser.getEmail() == null) return;

        // Update the navigation header
        userName.setText(mUser.getName());
        userEmail.setText(mUser.getEmail());

        // Load the avatar only if the user has one
        if (mUser.isLogo()) {
            Picasso.get()
                    .load(AvatarUrls.getUserPictureUrl(mUser.getId()))
                    .into(userAvatar, null);
        }

        // Request the unread count again
        presenter.loadUnreadCount();
    }

    /**
     * Rebuilds the bottom bar for mCurrentGroup: home always comes first, then enabled sections in
     * a fixed order until the bar is full, then a more item (id 10) when there are over five
     * options. With restore false it also puts the chat or dashboard fragment into the container,
     * using commitAllowingStateLoss so the replace can run after state has been saved, where
     * commit would throw. With restore true the fragments stay as they are and only the recorded
     * selection is applied again.
     */
    public final void rebuildBottomNavigation(boolean restore) {
        // Check if the group has been loaded
        if (mCurrentGroup == null) {
            Log.e(TAG, "Updating bottom navigation without a group");
            return;
        }

        final Fragment fragment;
        final String tag;

        // Count the number of options available, including home
        final int submenuSize = Observable
                .just(
                        mCurrentGroup.isFilesEnabled(),
                        mCurrentGroup.isNotesEnabled(),
                        mCurrentGroup.isDashboardsEnabled(),
                        mCurrentGroup.isEventsEnabled(),
                        mCurrentGroup.isTasksEnabled(),
                        mCurrentGroup.isActivityEnabled(),
                        mCurrentGroup.isDiscussionsEnabled(),
                        mCurrentGroup.isChatEnabled(),
                        false
                )
                .filter(BooleanPredicate.instance)
                .count()
                .map(Long::intValue)
                .blockingGet() + 1;

        // Clear the submenu from any previous items
        mBottomNavigation.getMenu().clear();
        // submenuSize counts the true flags in the list above plus one for home, and the trailing
        // false never counts. After clear the menu is empty, so this index starts at 0.
        int submenuIndex = mBottomNavigation.getMenu().size();

        // Pick the fragment to show first
        if (!restore) {
            // Chat goes first only when showChat was requested, and the dashboard otherwise.
            // selectedNavigationId is set directly because the fragment is placed by the replace
            // below, not through navigateTo.
            if (showChat) {
                fragment = GroupChatFragments.newInstance(mCurrentGroup);
                tag = GroupChatFragment.TAG;
                selectedNavigationId = R.id.navigation_chat;
            } else {
                fragment = GroupDashboardFragmentFactory.newInstance(mCurrentGroup);
                tag = GroupDashboardFragment.TAG;
                selectedNavigationId = R.id.navigation_home;
            }
        } else {
            // On restore no fragment is created, and the container keeps what was restored.
            fragment = null;
            tag = null;
        }

        mBottomNavigation.getMenu()
                .add(0, R.id.navigation_home, 0, R.string.title_home)
                .setIcon(R.drawable.ic_navigation_home);
        // Counts home's slot before any section is considered.
        ++submenuIndex;

        if (mCurrentGroup.isFilesEnabled()) {
            // Each enabled section pre-increments the index before this check. Example: with
            // submenuSize 7, the first three enabled sections reach 2, 3 and 4 and are added, and
            // later ones reach 5 or more and are left to the more sheet. With submenuSize exactly
            // 5, every enabled section is added and no more item follows.
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_files, 0, R.string.title_files)
                        .setIcon(R.drawable.ic_navigation_files);
            }
        }

        if (mCurrentGroup.isNotesEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_notes, 0, R.string.title_notes)
                        .setIcon(R.drawable.ic_navigation_pages);
            }
        }

        if (mCurrentGroup.isDashboardsEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_dashboards, 0, R.string.title_dashboards)
                        .setIcon(R.drawable.ic_navigation_dashboards);
            }
        }

        if (mCurrentGroup.isEventsEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_events, 0, R.string.title_events)
                        .setIcon(R.drawable.ic_navigation_events);
            }
        }

        if (mCurrentGroup.isTasksEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_tasks, 0, R.string.title_tasks)
                        .setIcon(R.drawable.ic_navigation_tasks);
            }
        }

        if (mCurrentGroup.isDiscussionsEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_discussions, 0, R.string.title_discussions)
                        .setIcon(R.drawable.ic_navigation_discussions);
            }
        }

        if (mCurrentGroup.isChatEnabled()) {
            if (++submenuIndex < 5 || submenuSize == 5) {
                mBottomNavigation.getMenu()
                        .add(0, R.id.navigation_chat, 0, R.string.title_group_chat)
                        .setIcon(R.drawable.ic_navigation_chat);
            }
        }

        // Added only when there are over five options, so the bar holds at most home, three
        // sections and this item.
        if (submenuSize > 5) {
            mBottomNavigation.getMenu()
                    .add(0, 10, 0, R.string.title_more)
                    .setIcon(R.drawable.ic_more_horiz);
        }

        // Change the name IDs to custom names set for the group
        applyCustomNames(mBottomNavigation.getMenu());

        // Turn off shift mode for the bottom side navigation
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigation);

        // Update which fragment is currently shown
        if (!restore) {
            // Show our appropriate fragment
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, tag)
                    .commitAllowingStateLoss();

            // Change the selected navigation item
            if (showChat) {
                // After a chat-first rebuild, the more item (id 10) is selected with its sheet
                // suppressed, and showChat is used up so that later rebuilds open the dashboard.
                showChat = false;
                suppressMoreSheet = true;
                mBottomNavigation.setSelectedItemId(10);
            }
        } else {
            // Selecting the recorded id goes through navigateTo, which finds it equal to
            // selectedNavigationId and returns false without touching any fragment.
            mBottomNavigation.setSelectedItemId(selectedNavigationId);
        }
    }


    /**
     * Shows the group's name, logo and header colours; nothing happens before a group is set.
     */
    public final void updateHeader() {
        // Don't do anything if we haven't loaded a group
        if (mCurrentGroup == null) {
            return;
        }

        // Update the group name
        groupName.setText(mCurrentGroup.getFriendlyName());

        // Load the image into the space
        if (mCurrentGroup.getAccount().getLogoUrl() != null) {
            // The logo URL gets ".lg" appended, and the image is resized to the view's width with
            // height 0, which Picasso takes as keeping the aspect ratio.
            if (accountImage.getWidth() > 0) { // Already laid out
                final Picasso.Builder builder = new Picasso.Builder(this);
                builder.listener(new MainLogoLoadCallback(this));
                buildLogoPicasso(builder)
                        .load(mCurrentGroup.getAccount().getLogoUrl() + ".lg")
                        .resize(accountImage.getWidth(), 0)
                        .into(accountImage, null);
            } else {
                // Before the first layout the width is 0, so loading waits for a layout pass that
                // gives the view a width.
                accountImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override public void onLayoutChange(View v, int left, int top, int right,
                                                         int bottom, int oldLeft, int oldTop,
                                                         int oldRight, int oldBottom) {
                        // Layout passes that still leave the width below 1 keep the listener
                        // waiting.
                        if (accountImage.getWidth() < 1) {
                            return;
                        }

                        // The size is known now
                        accountImage.removeOnLayoutChangeListener(this);
                        final Picasso.Builder builder = new Picasso.Builder(MainActivity.this);
                        // Inside the anonymous listener, this is the listener itself, so
                        // LogoLoadCallback receives the listener, while the already-laid-out
                        // branch gives the activity to MainLogoLoadCallback.
                        builder.listener(new LogoLoadCallback(this));
                        buildLogoPicasso(builder)
                                .load(mCurrentGroup.getAccount().getLogoUrl() + ".lg")
                                .resize(accountImage.getWidth(), 0)
                                .into(accountImage, null);
                    }
                });
            }
        } else {
            // Without a logo URL the image is cleared with resource id 0.
            accountImage.setImageResource(0);
        }

        // Colorize the background of the header based on the account luminance
        final int color = mCurrentGroup.getAccount().getBackgroundColor();
        // The theme is light when the weighted brightness 0.299 R + 0.587 G + 0.114 B, divided by
        // 255, is over 0.5. Example: white gives 1 - 1 = 0, so light, with black text and a
        // slightly darker info strip. Navy (0, 0, 128) gives 1 - 14.6 / 255 ≈ 0.94, so dark, with
        // white text and a lighter strip.
        final boolean lightTheme = 1.0 - (0.299 * Color.red(color) +
                0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255.0 < 0.5;

        // Calculate the colors of the theme
        int infoColor;

        // The user info strip is a shade of the background with the same alpha: each channel is
        // darkened by 0.05 on light backgrounds and lightened by 0.1 on dark ones.
        if (lightTheme) {
            infoColor = Color.argb(Color.alpha(color),
                    AvatarUrls.darken(Color.red(color), 0.05f),
                    AvatarUrls.darken(Color.green(color), 0.05f),
                    AvatarUrls.darken(Color.blue(color), 0.05f));
        } else {
            infoColor = Color.argb(Color.alpha(color),
                    AvatarUrls.lighten(Color.red(color), 0.1f),
                    AvatarUrls.lighten(Color.green(color), 0.1f),
                    AvatarUrls.lighten(Color.blue(color), 0.1f));
        }

        // The text and the switch button icon use black on light backgrounds and white on dark
        // ones.
        final int primaryColor = lightTheme ? mColorBlack : mColorWhite;

        // Apply the background colors
        navigationHeaderRoot.setBackgroundColor(color);
        userInfoGroup.setBackgroundColor(infoColor);

        // Change the color of the text depending on colors
        groupName.setTextColor(primaryColor);
        userName.setTextColor(primaryColor);
        userEmail.setTextColor(primaryColor);

        // Change the color of the drawable
        switchAccountButton.setColorFilter(primaryColor);
    }

    /**
     * Makes group the current group. It saves the group as JSON under current_group in the default
     * shared preferences, redraws the header and rebuilds the bar with a new section fragment.
     * Only then does it emit the group on GroupSubjectHolder's subject, so observers hear of it
     * after the screen has switched.
     */
    public final void setCurrentGroup(Group group) {
        mCurrentGroup = group;

        // Save the current group in our preferences
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("current_group", new Gson().toJson(group, Group.class))
                .apply();

        // Change the navigation headers
        updateHeader();

        // Rebuild the bottom navigation to be correct for the group
        rebuildBottomNavigation(false);

        // Notify all of the observers that we have a new group
        GroupSubjectHolder.getSubject().onNext(group);
    }

    /**
     * Also records the title as a String for the instance state; newTitle must not be null,
     * because toString is called on it.
     */
    @Override public void setTitle(CharSequence newTitle) {
        super.setTitle(newTitle);
        mTitle = newTitle.toString();
    }
}
