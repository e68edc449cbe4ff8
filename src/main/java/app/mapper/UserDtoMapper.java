package app.mapper;

import com.dalvivel.android.data.api.dto.UserDTO;
import com.google.gson.Gson;

import f.h.c.l_2;

import i.b.i0.n;

/**
 * Maps an l_2 value to a UserDTO by turning it into a string and parsing that with Gson.
 */
public final class UserDtoMapper implements n {
    public final Gson gson;

    public UserDtoMapper(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object d(Object t) {
        return (UserDTO) gson.fromJson(((l_2) t).toString(), UserDTO.class);
    }
}
