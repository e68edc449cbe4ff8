package app.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.presenter.BasePresenter;

import io.reactivecache2.ProviderGroup;
import i.b.a0;
import i.b.r;

import java.util.List;

public abstract class BaseCommentsPresenter extends BasePresenter<CommentsView, List<Comment>> {

    public static final String TAG = "f.c.a.i.g0.j";
    public BaseCommentsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Turns the DTO list into Comment models and, when a scope exists, chains a mention load keyed
     * by "comments".
     */
    public void loadComments(r<List<CommentDTO>> commentsObservable, boolean refresh) {

        // Hiding before showing resets any loading indicator left from an earlier load.
        c().hideLoading();

        c().showLoading();

        a0<List<Comment>> commentsLoader = commentsObservable
                .flatMapIterable(ListIdentityFunction.instance)
                .map(Comment::new)
                .toList();

        // Without a scope, comments load with no mention step.
        if (scope != null) {
            ProviderGroup mentionsLoader = scope.providerGroup().withKey("comments");
            if (refresh) {
                // The refresh flag chooses between the two mention-loading steps, replace and readWithLoader.
                commentsLoader = commentsLoader.e(mentionsLoader.replace(getTargetName()));
            } else {
                commentsLoader = commentsLoader.e(mentionsLoader.readWithLoader(getTargetName()));
            }
        }

        subscribe(commentsLoader.q(), refresh, false);
    }

    /**
     * Handles the result of posting a comment. On success c().T0(true) runs. On error, the error
     * is shown. Both run only while a view is attached.
     */
    public void handlePostResult(a0<CommentDTO> result) {
        result.o(i.b.p0.a_2.b)
                .k(i.b.e0.a.a_2.a())
                .b(new i.b.l0.e_2() {
                    @Override
                    public void d(Object o) {
                        if (BaseCommentsPresenter.this.d()) {
                            BaseCommentsPresenter.this.c().T0(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (BaseCommentsPresenter.this.d()) {
                            BaseCommentsPresenter.this.c().t(throwable, true);
                            BaseCommentsPresenter.this.c().isViewAttached();
                        }
                    }
                });
    }

    public abstract void onCommentDeleted(int position, int targetType, String targetName, Comment comment, String id);

    public abstract void onReplyAdded(int groupId, String targetId, String targetName, Comment replyTo, String message);

    public abstract void onCommentLiked(boolean liked, int targetType, String targetName);

    public abstract void onCommentsLoaded(boolean success, int targetType, int targetId);

    public abstract String getTargetName();
}
