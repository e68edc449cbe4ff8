package app.discussions.mentions;

import i.b.i0.n;

import java.util.List;

/**
 * Stateless singleton that passes the mentions list through unchanged.
 */
public final class MentionsIdentityFunction implements n {

    public static final MentionsIdentityFunction INSTANCE = new MentionsIdentityFunction();

    @Override public final Object d(Object o) {
        final List mentions = (List) o;
        final String tag = MentionsPresenter.TAG;
        return mentions;
    }
}
