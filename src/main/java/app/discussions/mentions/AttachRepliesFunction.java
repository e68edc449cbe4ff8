/*
 * Combines a discussion with its reply list. It sets the replies on that same discussion object
 * and returns it, so no new discussion is created.
 */
package app.discussions.mentions;

import com.dalvivel.android.model.Discussion;

import java.util.List;

public final class AttachRepliesFunction implements io.reactivex.functions.BiFunction {

    public static final AttachRepliesFunction INSTANCE = new AttachRepliesFunction();

    @Override public final Object apply(Object o, Object o1) {
        final Discussion discussion = (Discussion) o;
        final List replies = (List) o1;
        final String tag = MentionsPresenter.TAG;
        discussion.setReplies(replies);
        return discussion;
    }
}
