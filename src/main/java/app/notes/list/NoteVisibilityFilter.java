/*
 * Stream filter that keeps ordinary notes and drops any DTO marked as a template or a dashboard.
 */
package app.notes.list;

import com.dalvivel.android.data.api.dto.NoteDTO;

import io.reactivex.functions.Predicate;

public final class NoteVisibilityFilter implements Predicate<Object> {
    public final static NoteVisibilityFilter instance = new NoteVisibilityFilter();

    public final boolean test(Object noteDto) {
        NoteDTO note = (NoteDTO)noteDto;
        return !(note.isTemplate() || note.isDashboard());
    }
}
