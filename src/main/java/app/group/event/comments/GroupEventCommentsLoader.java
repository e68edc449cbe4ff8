/*
 * Comments presenter for a group event that loads the event's comments, reloads them when a
 * comment is liked, and posts new comments or replies; each load records a key for the target,
 * which getTargetName reports.
 */
package app.group.event.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.comments.BaseCommentsPresenter;

public class GroupEventCommentsLoader extends BaseCommentsPresenter {

    // "<target>@<groupId>" of the comments loaded last
    public String cacheKey = "@";

    public GroupEventCommentsLoader(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public String getTargetName() {
        // Before any load this is just "@"; after loading event 7 of group 3 it is "7@3".
        return cacheKey;
    }

    @Override
    public void onCommentsLoaded(boolean useCache, int groupId, int eventId) {
        // The key is updated before the request, so it matches the comments being loaded.
        cacheKey = eventId + "@" + groupId;
        loadComments(apiService.getGroupEventComments(groupId, eventId), useCache);
    }

    @Override
    public void onCommentLiked(boolean useCache, int groupId, String eventKey) {
        cacheKey = eventKey + "@" + groupId;
        loadComments(apiService.getGroupEventComments(groupId, eventKey), useCache);
    }

    @Override
    public void onReplyAdded(int groupId, int eventId, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // A null parent posts a top-level comment; otherwise the parent's id is passed so the
        // comment is posted as a reply to it.
        handlePostResult(parent == null ?
                apiService.addGroupEventComment(groupId, eventId, dto) :
                apiService.addGroupEventComment(groupId, eventId, parent.getId(), dto));
    }

    @Override
    public void onCommentDeleted(int groupId, String eventKey, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // Like onReplyAdded, but the event is given by a string key, so the string-keyed overloads
        // of addGroupEventComment are used.
        handlePostResult(parent == null ?
                apiService.addGroupEventComment(groupId, eventKey, dto) :
                apiService.addGroupEventComment(groupId, eventKey, parent.getId(), dto));
    }
}
