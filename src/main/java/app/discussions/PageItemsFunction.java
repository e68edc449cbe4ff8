package app.discussions;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Stateless singleton that flattens a Page into a stream of its items.
 */
public final class PageItemsFunction implements Function {

    public static final PageItemsFunction INSTANCE = new PageItemsFunction();

    @Override public final Object apply(Object o) {
        return Observable.fromIterable(((Page) o).getItems());
    }
}
