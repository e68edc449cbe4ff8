/*
 * Flattens a page of activity entries into a stream of its items so flatMap can emit them one at a
 * time; the shared instance holds no state.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.ActivityEntryDTO;
import com.dalvivel.android.data.api.dto.Page;

public final class ActivityFlattener implements io.reactivex.functions.Function<Page<ActivityEntryDTO>, io.reactivex.Observable<ActivityEntryDTO>> {
    public static final ActivityFlattener instance = new ActivityFlattener();

    @Override
    public final io.reactivex.Observable<ActivityEntryDTO> apply(Page<ActivityEntryDTO> t) {
        return io.reactivex.Observable.fromIterable(t.getItems());
    }
}
