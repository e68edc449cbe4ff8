package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;

/**
 * Shared stateless mapper that streams the items of a recent files Page.
 */
public final class RecentFilesFlattener implements i.b.i0.n {
    public static final RecentFilesFlattener instance = new RecentFilesFlattener();

    @Override
    public final Object d(Object t) {
        Page p = (Page) t;
        return i.b.r.fromIterable(p.getItems());
    }
}
