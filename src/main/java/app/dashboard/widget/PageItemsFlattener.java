/*
 * Turns a page of discussion DTOs into an observable that emits each item in order, for use with
 * flatMap; the one stateless INSTANCE is reused.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.DiscussionDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PageItemsFlattener implements Function<Page<DiscussionDTO>, Observable<DiscussionDTO>> {

    public static final PageItemsFlattener INSTANCE = new PageItemsFlattener();

    @Override
    public Observable<DiscussionDTO> apply(Page<DiscussionDTO> page) {
        // If the page has no items, the observable completes at once.
        return Observable.fromIterable(page.getItems());
    }

}
