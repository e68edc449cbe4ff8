package app.crisis;

import com.dalvivel.android.data.api.dto.Page;

import i.b.i0.n;
import i.b.r;

/**
 * Shared stateless mapper that turns a Page into a stream of its items.
 */
public final class CrisisItemsFlattener implements n {
    public static final CrisisItemsFlattener instance = new CrisisItemsFlattener();

    @Override
    public final Object d(Object t) {
        return r.fromIterable(((Page) t).getItems());
    }
}
