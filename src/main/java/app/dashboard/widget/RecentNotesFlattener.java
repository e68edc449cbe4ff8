package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Shared stateless mapper that streams the items of a recent notes Page.
 */
public final class RecentNotesFlattener implements i.b.i0.n {
    public static final RecentNotesFlattener instance = new RecentNotesFlattener();

    @Override
    public final Object d(Object t) {
        return i.b.r.fromIterable(((Page) t).getItems());
    }
}
