package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Shared stateless mapper that streams the items of an activity Page.
 */
public final class ActivityFlattener implements i.b.i0.n {
    public static final ActivityFlattener instance = new ActivityFlattener();

    @Override
    public final Object d(Object t) {
        return i.b.r.fromIterable(((Page) t).getItems());
    }
}
