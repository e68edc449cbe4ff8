/*
 * Mosby load-content-error view for the widget list, plus a call that redraws a single widget.
 */
package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface DashboardWidgetView extends MvpLceView<List<DashboardWidget>> {
    void showWidget(DashboardWidget widget);
}
