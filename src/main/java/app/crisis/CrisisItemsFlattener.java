/*
 * Turns one page of file results into a stream of its items, for use with flatMap; the single
 * shared INSTANCE holds no state.
 */
package app.crisis;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class CrisisItemsFlattener implements Function<Object, ObservableSource<FileDTO>> {
    public static final CrisisItemsFlattener INSTANCE = new CrisisItemsFlattener();

    @Override
    public final ObservableSource<FileDTO> apply(Object t) {
        // An empty page gives a stream that completes at once with no items.
        return Observable.fromIterable(((Page) t).getItems());
    }
}
