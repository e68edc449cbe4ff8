/*
 * Sorts dashboard widgets by column and then by their order within the column; the shared instance
 * holds no state.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.Comparator;

public final class WidgetOrderComparator implements Comparator {
    public static final WidgetOrderComparator instance = new WidgetOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        DashboardWidget widget1 = (DashboardWidget) o1;
        DashboardWidget widget2 = (DashboardWidget) o2;
        int colComp = widget1.getColumn() - widget2.getColumn();
        // Example: column 1 order 3 against column 1 order 1 gives 3 - 1 = 2, so the second sorts
        // first; column 2 against column 1 gives 1, whatever the orders.
        return (0 == colComp) ? (widget1.getOrder() - widget2.getOrder()) : colComp;
    }
}
