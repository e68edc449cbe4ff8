/*
 * Presenter for the dashboard widgets. It holds the API service through BasePresenter and the
 * widget names that WidgetNameFilter accepts; generalinfo is accepted there, but
 * DashboardWidgetConsumer sends no request for it.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.DashboardWidget;

import app.presenter.BasePresenter;

import java.util.List;

public class ViewReference extends BasePresenter<DashboardWidgetView, List<DashboardWidget>> {
    // Widget types the dashboard knows how to show.
    public final String[] widgetNames = new String[]{
            "generalinfo", "home_page",
            "activity", "recent_files", "recent_pages",
            "recent_discussions", "recent_events", "recent_tasks",
            "view_page", "view_discussion", "view_folder",
            "view_task_category"
    };

    public ViewReference(DalvivelApiService apiService) {
        super(apiService);
    }
}
