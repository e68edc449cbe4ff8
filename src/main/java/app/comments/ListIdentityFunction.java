/*
 * Function that returns its input cast to a list of comment DTOs, which lets flatMapIterable in
 * loadComments emit each DTO of a list on its own.
 */
package app.comments;

import com.dalvivel.android.data.api.dto.CommentDTO;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListIdentityFunction implements Function<Object, List<CommentDTO>> {

    public static final ListIdentityFunction instance = new ListIdentityFunction();

    @Override public final List<CommentDTO> apply(Object o) {
        List<CommentDTO> comments = (List<CommentDTO>) o;
        return comments;
    }
}
