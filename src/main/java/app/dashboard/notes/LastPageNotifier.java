/*
 * For each received page, locks the notes view's pagination when the page has no more items and
 * unlocks it otherwise.
 */
package app.dashboard.notes;

import com.dalvivel.android.data.api.dto.Page;

import app.notes.list.NotesView;

import io.reactivex.functions.Consumer;

public final class LastPageNotifier implements Consumer<Page<?>> {

    public final GroupNotesSource source;

    public LastPageNotifier(GroupNotesSource source) {
        this.source = source;
    }

    @Override
    public void accept(Page<?> page) {
        // When no view is attached, the page's flag is ignored.
        if (source.isViewAttached()) {
            ((NotesView) source.getView()).setPaginationLocked(!page.hasMore());
        }
    }

}
