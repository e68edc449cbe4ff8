/*
 * Comments presenter for a group task that loads the task's comments, reloads them when a comment
 * is liked, and posts new comments or replies; each load records a key for the task, which
 * getTargetName reports.
 */
package app.group.task.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.comments.BaseCommentsPresenter;

public class GroupTaskCommentsLoader extends BaseCommentsPresenter {

    // "<target>@<groupId>" of the comments loaded last
    public String cacheKey = "@";

    public GroupTaskCommentsLoader(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public String getTargetName() {
        // Before any load this is just "@"; after loading task 9 of group 1 it is "9@1".
        return cacheKey;
    }

    @Override
    public void onCommentsLoaded(boolean useCache, int groupId, int taskId) {
        cacheKey = taskId + "@" + groupId;
        // The key is updated before the request, so it matches the comments being loaded.
        loadComments(apiService.getGroupTaskComments(groupId, taskId), useCache);
    }

    @Override
    public void onCommentLiked(boolean useCache, int groupId, String taskKey) {
        cacheKey = taskKey + "@" + groupId;
        // Here the task is given by a string key, so the key becomes that string plus "@" and the
        // group id.
        loadComments(apiService.getGroupTaskComments(groupId, taskKey), useCache);
    }

    @Override
    public void onReplyAdded(int groupId, int taskId, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // A null parent posts a top-level comment; otherwise the parent's id is passed so the
        // comment is posted as a reply to it.
        handlePostResult(parent == null ?
                apiService.addGroupTaskComment(groupId, taskId, dto) :
                apiService.addGroupTaskComment(groupId, taskId, parent.getId(), dto));
    }

    @Override
    public void onCommentDeleted(int groupId, String taskKey, String text, Comment parent, String mentions) {
        var dto = new CommentDTO.Builder().comment(text).mentions(mentions).build();
        // Like onReplyAdded, but the task is given by a string key, so the string-keyed overloads
        // of addGroupTaskComment are used.
        handlePostResult(parent == null ?
                apiService.addGroupTaskComment(groupId, taskKey, dto) :
                apiService.addGroupTaskComment(groupId, taskKey, parent.getId(), dto));
    }
}
