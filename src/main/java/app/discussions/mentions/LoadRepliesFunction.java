package app.discussions.mentions;

import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;

import i.b.i0.n;
import i.b.r;

import java.util.List;

/**
 * Fills a discussion with its replies. This blocks the calling thread until every reply has
 * loaded.
 */
public final class LoadRepliesFunction implements n {

    public final MentionsPresenter loader;
    public final int groupId;

    public LoadRepliesFunction(MentionsPresenter loader, int groupId) {
        this.loader = loader;
        this.groupId = groupId;
    }

    @Override public final Object d(Object o) {
        final Discussion discussion = (Discussion) o;
        // The d() call waits for the full list; a request failure surfaces here as an exception
        // from this function.
        discussion.setReplies((List) loader.apiService.getGroupDiscussionReplies(groupId, discussion.getId())
                .flatMap(r::fromIterable)
                .map(DiscussionReply::new)
                .toList()
                .d());
        return discussion;
    }
}
