/*
 * Static helper that fixes the layout of a bottom navigation bar's items.
 */
package app.core.shared.util;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public final class BottomNavigationViewHelper {
    /**
     * Keeps every item's label shown and its place fixed, however many items the bar has.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        // The cast takes the bar's first child as its menu view; a bar whose first child is
        // something else throws ClassCastException.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        ((BottomNavigationMenuView) view.getChildAt(0)).setItemHorizontalTranslationEnabled(false);
    }
}
