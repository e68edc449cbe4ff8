package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import f.i.a.c.g.d_2;

import java.util.List;

/**
 * View contract for the dashboard widget list.
 */
public interface DashboardWidgetView extends d_2<List<DashboardWidget>> {
    /**
     * Redraws one widget once its content has loaded.
     */
    void showWidget(DashboardWidget widget);
}
