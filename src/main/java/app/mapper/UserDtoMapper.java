package app.mapper;

import com.dalvivel.android.data.api.dto.UserDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/**
 * Maps a JsonObject value to a UserDTO by turning it into a string and parsing that with Gson.
 */
public final class UserDtoMapper implements Function<Object, UserDTO> {
    public final Gson gson;

    public UserDtoMapper(Gson gson) {
        this.gson = gson;
    }

    @Override
    public UserDTO apply(Object t) {
        return (UserDTO) gson.fromJson(((JsonObject) t).toString(), UserDTO.class);
    }
}
