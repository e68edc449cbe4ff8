/*
 * Dialog button callback that switches the tab layout back to its first tab when pressed.
 */
package app.tasks.details.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.tabs.TabLayout;

public final class SelectFirstTabListener implements MaterialDialog.SingleButtonCallback {
    public final TabLayout tabLayout;

    public SelectFirstTabListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // getTabAt returns null when the layout has no tabs, so an empty layout makes this a
        // no-op.
        if (tab != null) {
            tab.select();
        }
    }
}
