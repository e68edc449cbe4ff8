/*
 * Turns a UserDTO into a User holding only the id; no other fields are copied, and the stateless
 * INSTANCE is shared.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;

import io.reactivex.functions.Function;

public final class UserDtoConverter implements Function {
    public static final UserDtoConverter INSTANCE = new UserDtoConverter();

    @Override
    public final Object apply(Object obj) {
        UserDTO dto = (UserDTO) obj;
        return new User.Builder().id(dto.getId()).build();
    }
}
