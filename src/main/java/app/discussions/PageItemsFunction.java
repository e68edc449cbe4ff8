/*
 * Turns one fetched page of discussion DTOs into a stream of its items. DiscussionsPresenter uses
 * it to flatten each page before mapping items to models.
 */
package app.discussions;

import com.dalvivel.android.data.api.dto.DiscussionDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class PageItemsFunction implements Function<Object, ObservableSource<DiscussionDTO>> {

    /**
     * Stateless, so one shared instance serves every request.
     */
    public static final PageItemsFunction INSTANCE = new PageItemsFunction();

    @Override public final ObservableSource<DiscussionDTO> apply(Object o) {
        // A page with no items yields an empty stream, and the mapped list ends up empty.
        return Observable.fromIterable(((Page) o).getItems());
    }
}
