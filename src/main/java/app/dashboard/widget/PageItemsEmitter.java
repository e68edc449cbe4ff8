/*
 * Flattens a page of task DTOs into an observable that emits each item in page order; the
 * stateless INSTANCE can be shared by every caller.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PageItemsEmitter implements Function<Page<TaskDTO>, Observable<TaskDTO>> {

    public static final PageItemsEmitter INSTANCE = new PageItemsEmitter();

    @Override
    public Observable<TaskDTO> apply(Page<TaskDTO> page) {
        // An empty page gives an observable that completes without emitting.
        return Observable.fromIterable(page.getItems());
    }
    
}
