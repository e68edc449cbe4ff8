/*
 * Passes a mention list through unchanged.
 */
package app.discussions.mentions;

import io.reactivex.functions.Function;

import java.util.List;

public final class MentionsIdentityFunction implements Function {

    public static final MentionsIdentityFunction INSTANCE = new MentionsIdentityFunction();

    @Override public final Object apply(Object o) {
        // The cast throws ClassCastException for a value that is not a List.
        final List mentions = (List) o;
        final String tag = MentionsPresenter.TAG;
        return mentions;
    }
}
