/*
 * Mapping step for note DTOs: it replaces a null view or edit content with an empty string,
 * changes the DTO in place and returns the same object.
 */
package app.notes.list;

import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.data.api.dto.NoteDTO;

import io.reactivex.functions.Function;

public final class NoteDtoNormalizer implements Function<Object, NoteDTO>
{
    /**
     * The mapper holds no state, so one shared instance serves every stream.
     */
    public final static NoteDtoNormalizer instance = new NoteDtoNormalizer();

    public final NoteDTO apply(Object dto) {
        NoteDTO noteDTO = (NoteDTO)dto;
        String tag = NotesFragment.TAG;
        if (noteDTO.getViewContent() == null) {
            noteDTO.setViewContent("");
        }
        if (noteDTO.getEditContent() == null) {
            noteDTO.setEditContent("");
        }
        return noteDTO;
    }

}
