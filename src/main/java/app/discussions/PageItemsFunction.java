package app.discussions;

import com.dalvivel.android.data.api.dto.Page;

import i.b.i0.n;
import i.b.r;

/**
 * Stateless singleton that flattens a Page into a stream of its items.
 */
public final class PageItemsFunction implements n {

    public static final PageItemsFunction INSTANCE = new PageItemsFunction();

    @Override public final Object d(Object o) {
        return r.fromIterable(((Page) o).getItems());
    }
}
