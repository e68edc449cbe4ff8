/*
 * Click handler that closes the drawer and adds the groups fragment over the activity's content as
 * a back stack entry.
 */
package app.main;

import android.view.View;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.groups.GroupsDialogFragment;

/**
 * Opens the group switcher over the main screen; a picked group closes it and is shown.
 */
public final class GroupsDialogOpener implements View.OnClickListener {
    public final MainActivity activity;

    public GroupsDialogOpener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final GroupsDialogFragment fragment = new GroupsDialogFragment();
        fragment.groupClickListener = group -> {
            // Popping the entry added below removes the fragment, and then the picked group is
            // shown.
            activity.getSupportFragmentManager().popBackStack();
            activity.showGroup(group);
        };
        activity.mDrawerLayout.closeDrawers();
        // Because of the back stack entry, the back button also removes the fragment, with no
        // group shown.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
