/*
 * Comments presenter for a group file that loads the file's comments and posts new comments or
 * replies; each load records a key for the file, which getTargetName reports.
 */
package app.group.file.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.comments.BaseCommentsPresenter;

public class GroupFileCommentsLoader extends BaseCommentsPresenter {

    // "<target>@<groupId>" of the comments loaded last
    public String cacheKey = "@";

    public GroupFileCommentsLoader(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public String getTargetName() {
        // Before any load this is just "@"; after loading file 12 of group 4 it is "12@4".
        return cacheKey;
    }

    @Override
    public void onCommentsLoaded(boolean useCache, int groupId, int fileId) {
        // The key is updated before the request, so it matches the comments being loaded.
        cacheKey = fileId + "@" + groupId;
        loadComments(apiService.getGroupFileComments(groupId, fileId), useCache);
    }

    @Override
    public void onCommentLiked(boolean useCache, int groupId, String fileKey) {
        cacheKey = fileKey + "@" + groupId;
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReplyAdded(int groupId, int fileId, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // A null parent posts a top-level comment on the file; otherwise the parent's id is passed
        // so the comment is posted as a reply to it.
        handlePostResult(parent == null ?
                apiService.addGroupFileComment(groupId, fileId, dto) :
                apiService.addGroupFileComment(groupId, fileId, parent.getId(), dto));
    }

    @Override
    public void onCommentDeleted(int groupId, String fileKey, String text, Comment parent, String mentions) {
        throw new UnsupportedOperationException();
    }
}
