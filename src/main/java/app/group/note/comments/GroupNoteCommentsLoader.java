/*
 * Comments presenter for a group note that loads the note's comments, reloads them when a comment
 * is liked, and posts new comments or replies; each load records a key for the note, which
 * getTargetName reports.
 */
package app.group.note.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.comments.BaseCommentsPresenter;

public class GroupNoteCommentsLoader extends BaseCommentsPresenter {

    // "<target>@<groupId>" of the comments loaded last
    public String cacheKey = "@";

    public GroupNoteCommentsLoader(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public String getTargetName() {
        // Before any load this is just "@"; after loading note 5 of group 2 it is "5@2".
        return cacheKey;
    }

    @Override
    public void onCommentsLoaded(boolean useCache, int groupId, int noteId) {
        cacheKey = noteId + "@" + groupId;
        // The key is updated before the request, so it matches the comments being loaded.
        loadComments(apiService.getGroupNoteComments(groupId, noteId), useCache);
    }

    @Override
    public void onCommentLiked(boolean useCache, int groupId, String noteKey) {
        cacheKey = noteKey + "@" + groupId;
        // Here the note is given by a string key, so the key becomes that string plus "@" and the
        // group id.
        loadComments(apiService.getGroupNoteComments(groupId, noteKey), useCache);
    }

    @Override
    public void onReplyAdded(int groupId, int noteId, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // A null parent posts a top-level comment; otherwise the parent's id is passed so the
        // comment is posted as a reply to it.
        handlePostResult(parent == null ?
                apiService.addGroupNoteComment(groupId, noteId, dto) :
                apiService.addGroupNoteComment(groupId, noteId, parent.getId(), dto));
    }

    @Override
    public void onCommentDeleted(int groupId, String noteKey, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // Like onReplyAdded, but the note is given by a string key, so the string-keyed overloads
        // of addGroupNoteComment are used.
        handlePostResult(parent == null ?
                apiService.addGroupNoteComment(groupId, noteKey, dto) :
                apiService.addGroupNoteComment(groupId, noteKey, parent.getId(), dto));
    }
}
