package app.notes.details;

import com.dalvivel.android.data.api.dto.NoteDTO;

import i.b.i0.n;

/**
 * Replaces null view and edit content with empty strings so later consumers never see null;
 * mutates and returns the same instance.
 */
public final class NoteContentNormalizer implements n<NoteDTO, NoteDTO> {
    public static final NoteContentNormalizer INSTANCE = new NoteContentNormalizer();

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
