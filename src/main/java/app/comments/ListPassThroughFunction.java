/*
 * Function that returns its input as a list of user DTOs through a raw cast; the list passes on
 * unchanged and its element types are not checked.
 */
package app.comments;

import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListPassThroughFunction implements Function<Object, List<UserDTO>> {

    public static final ListPassThroughFunction instance = new ListPassThroughFunction();

    @Override public final List<UserDTO> apply(Object o) {
        List list = (List) o;
        return list;
    }
}
