/*
 * Maps a discussion to itself with its replies filled in. It fetches the replies for the given
 * group and discussion id and turns each DTO into a DiscussionReply.
 */
package app.discussions.mentions;

import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public final class LoadRepliesFunction implements Function {

    public final MentionsPresenter loader;
    public final int groupId;

    public LoadRepliesFunction(MentionsPresenter loader, int groupId) {
        this.loader = loader;
        this.groupId = groupId;
    }

    @Override public final Object apply(Object o) {
        final Discussion discussion = (Discussion) o;
        // blockingGet waits for the whole reply request on the calling thread, so this needs to
        // run off the main thread. A failed request throws out of apply and becomes an error of
        // the surrounding stream.
        discussion.setReplies((List) loader.apiService.getGroupDiscussionReplies(groupId, discussion.getId())
                .flatMap(Observable::fromIterable)
                .map(DiscussionReply::new)
                .toList()
                .blockingGet());
        return discussion;
    }
}
