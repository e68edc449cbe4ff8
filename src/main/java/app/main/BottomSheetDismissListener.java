/*
 * Sheet-state listener that acts only on the hidden state; other state changes do nothing.
 */
package app.main;

import android.view.MenuItem;

import com.dalvivel.android.component.MainActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * When the "more" sheet is hidden, marks the shown section's item in the bottom navigation again
 * in place of "more", if the bar holds it.
 */
public final class BottomSheetDismissListener implements BottomSheetLayout.OnSheetStateChangeListener {
    public final MainActivity activity;

    public BottomSheetDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetStateChanged(BottomSheetLayout.State state) {
        if (state == BottomSheetLayout.State.HIDDEN) {
            // findItem gives null when the shown section has no item in the bar's menu, and the
            // check then leaves the selection as it is.
            final MenuItem item = activity.mBottomNavigation.getMenu().findItem(activity.selectedNavigationId);
            if (item != null) {
                item.setChecked(true);
            }
        }
    }
}
