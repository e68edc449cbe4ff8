/*
 * Fills a null view or edit content of a note DTO with an empty string in place, then returns that
 * same DTO for the next mapping step.
 */
package app.notes.details;

import com.dalvivel.android.data.api.dto.NoteDTO;

import io.reactivex.functions.Function;

public final class NoteDtoNormalizer implements Function<NoteDTO, NoteDTO> {
    public static final NoteDtoNormalizer INSTANCE = new NoteDtoNormalizer();

    @Override
    public final NoteDTO apply(NoteDTO arg) {
        if(arg.getViewContent() == null) {
            arg.setViewContent("");
        }
        if(arg.getEditContent() == null) {
            arg.setEditContent("");
        }
        return arg;
    }
}
