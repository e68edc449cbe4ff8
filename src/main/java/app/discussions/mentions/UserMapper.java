/*
 * Maps a user DTO to a Mention built from the username, the display name and an avatar URL.
 */
package app.discussions.mentions;

import com.dalvivel.android.data.api.dto.UserDTO;

import com.hendraanggrian.appcompat.socialview.Mention;

import io.reactivex.functions.Function;

public final class UserMapper implements Function {

    public static final UserMapper INSTANCE = new UserMapper();

    @Override public final Object apply(Object o) {
        final UserDTO user = (UserDTO) o;
        final String tag = MentionsPresenter.TAG;
        // A user without a logo gets a null picture URL, so no avatar URL is built.
        return new Mention(user.getUsername(), user.getName(), user.hasLogo() ? app.ui.util.AvatarUrls.getUserPictureUrl(user.getId()) : null);
    }
}
