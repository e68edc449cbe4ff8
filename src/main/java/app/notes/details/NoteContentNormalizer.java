/*
 * Replaces a null view or edit content on a note DTO with an empty string, changing the DTO in
 * place and returning it so it can sit in a map step.
 */
package app.notes.details;

import com.dalvivel.android.data.api.dto.NoteDTO;

import io.reactivex.functions.Function;

public final class NoteContentNormalizer implements Function<NoteDTO, NoteDTO> {
    public static final NoteContentNormalizer INSTANCE = new NoteContentNormalizer();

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
