package app.notes.details;

import com.dalvivel.android.data.api.dto.NoteDTO;

import i.b.i0.n;

/**
 * Replaces null view and edit content with empty strings, mutating the given note and returning
 * that same instance.
 */
public final class NoteDtoNormalizer implements n<NoteDTO, NoteDTO> {
    public static final NoteDtoNormalizer INSTANCE = new NoteDtoNormalizer();

    @Override
    public final NoteDTO d(NoteDTO arg) {
        if(arg.getViewContent() == null) {
            arg.setViewContent("");
        }
        if(arg.getEditContent() == null) {
            arg.setEditContent("");
        }
        return arg;
    }
}
