/*
 * Flattens a page of event DTOs into an observable of its items in page order, and shares one
 * stateless INSTANCE.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PageItemsStreamer implements Function<Page<EventDTO>, Observable<EventDTO>> {

    public static final PageItemsStreamer INSTANCE = new PageItemsStreamer();

    @Override
    public Observable<EventDTO> apply(Page<EventDTO> page) throws Exception {
        // An empty items list gives an observable that completes without emitting.
        return Observable.fromIterable(page.getItems());
    }

}
