/*
 * Flattens a page of note DTOs into a stream of its items for flatMap; the shared instance holds
 * no state.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.data.api.dto.Page;

public final class RecentNotesFlattener implements io.reactivex.functions.Function<Page<NoteDTO>, io.reactivex.Observable<NoteDTO>> {
    public static final RecentNotesFlattener instance = new RecentNotesFlattener();

    @Override
    public final io.reactivex.Observable<NoteDTO> apply(Page<NoteDTO> t) {
        return io.reactivex.Observable.fromIterable(t.getItems());
    }
}
