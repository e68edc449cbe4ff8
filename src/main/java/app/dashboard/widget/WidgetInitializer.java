package app.dashboard.widget;

import com.dalvivel.android.model.DashboardWidget;

import java.util.HashMap;
import java.util.UUID;

import io.reactivex.functions.Consumer;

/**
 * Initializes a widget, ensuring it has a unique id and it's configuration is
 * not null. The general info widget is also marked as loaded.
 */
public final class WidgetInitializer implements Consumer<DashboardWidget> {

    public static final WidgetInitializer INSTANCE = new WidgetInitializer();

    @Override
    public void accept(DashboardWidget widget) {
        // Every call assigns a fresh random id, overwriting any existing one, so running this
        // twice gives a widget a new id.
        widget.setId(UUID.randomUUID().toString());
        // Later updaters write into the configuration map without a null check, so it must exist
        // before they run.
        if (widget.getConfiguration() ==  null) {
            widget.setConfiguration(new HashMap<String, Object>());
        }
        // The general info widget has no content to fetch, so it is marked as loaded at once.
        if ("generalinfo".equals(widget.getName())) {
            widget.getConfiguration().put("loaded", true);
        }
    }

}
