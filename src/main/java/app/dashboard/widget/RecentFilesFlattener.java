/*
 * Flattens a page of file DTOs into a stream of its items so flatMap can emit them one at a time;
 * the shared instance holds no state.
 */
package app.dashboard.widget;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.Page;

public final class RecentFilesFlattener implements io.reactivex.functions.Function<Page<FileDTO>, io.reactivex.Observable<FileDTO>> {
    public static final RecentFilesFlattener instance = new RecentFilesFlattener();

    @Override
    public final io.reactivex.Observable<FileDTO> apply(Page<FileDTO> t) {
        Page<FileDTO> p = t;
        return io.reactivex.Observable.fromIterable(p.getItems());
    }
}
