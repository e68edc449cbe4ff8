package app.comments;

import com.dalvivel.android.data.api.dto.CommentDTO;

import i.b.i0.n;

import java.util.List;

/**
 * Identity mapping for a comment DTO list, used to flatten it into single items.
 */
public final class ListIdentityFunction implements n {

    public static final ListIdentityFunction instance = new ListIdentityFunction();

    @Override public final Object d(Object o) {
        List<CommentDTO> comments = (List<CommentDTO>) o;
        return comments;
    }
}
