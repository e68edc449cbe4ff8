package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Emits each item of a page separately; the page's paging information is not passed on.
 */
public final class PageItemsEmitter implements Function<Page<?>, Observable<?>> {

    public static final PageItemsEmitter INSTANCE = new PageItemsEmitter();

    @Override
    public Observable<?> apply(Page<?> page) {
        return Observable.fromIterable(page.getItems());
    }
    
}
