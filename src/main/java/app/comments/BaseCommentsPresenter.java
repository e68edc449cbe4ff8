/*
 * Base presenter for the comments on one target; subclasses supply the target name and handle
 * reply, delete, like and load events. loadComments turns a stream of comment DTO lists into one
 * list of Comment objects and, when a scope exists, runs that list through a provider group keyed
 * by target name. It then hands the list to the inherited subscribe. handlePostResult follows a
 * comment post and makes the view reload on success.
 */
package app.comments;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.CommentDTO;
import com.dalvivel.android.model.Comment;

import app.presenter.BasePresenter;

import io.reactivecache2.ProviderGroup;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

public abstract class BaseCommentsPresenter extends BasePresenter<CommentsView, List<Comment>> {

    /**
     * Log tag, which LogErrorConsumer also uses.
     */
    public static final String TAG = "f.c.a.i.g0.j";
    public BaseCommentsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    public void loadComments(Observable<List<CommentDTO>> commentsObservable, boolean refresh) {

        // getView() is called without an attachment check, so this must run while a view is
        // attached.
        getView().hideLoading();

        getView().showLoading();

        // Each list is flattened into single DTOs, each DTO is wrapped by Comment::new, and toList
        // gathers everything until completion. For example, emitted lists of 3 and 2 DTOs yield
        // one list of 5 Comments.
        Single<List<Comment>> commentsLoader = commentsObservable
                .flatMapIterable(ListIdentityFunction.instance)
                .map(Comment::new)
                .toList();

        // With no scope, the comments go straight to subscribe with no provider-group step.
        if (scope != null) {
            // Entries sit in the "comments" group, each keyed by the target name.
            ProviderGroup mentionsLoader = scope.providerGroup().withKey("comments");
            if (refresh) {
                // The refresh flag chooses between the two mention-loading steps, replace and readWithLoader.
                commentsLoader = commentsLoader.compose(mentionsLoader.replace(getTargetName()));
            } else {
                commentsLoader = commentsLoader.compose(mentionsLoader.readWithLoader(getTargetName()));
            }
        }

        // The Single becomes an Observable again for the inherited subscribe, which gets the
        // refresh flag and false.
        subscribe(commentsLoader.toObservable(), refresh, false);
    }

    /**
     * Handles the result of posting a comment. On success the view is told the comment was posted and
     * getView().loadData(true) runs. On error, the error is shown. Both run only while a view is attached.
     */
    public void handlePostResult(Single<CommentDTO> result) {
        result.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        if (BaseCommentsPresenter.this.isViewAttached()) {
                            BaseCommentsPresenter.this.getView().onCommentPosted();
                            BaseCommentsPresenter.this.getView().loadData(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (BaseCommentsPresenter.this.isViewAttached()) {
                            BaseCommentsPresenter.this.getView().showError(throwable, true);
                        }
                    }
                });
    }

    public abstract void onReplyAdded(int position, int targetType, String targetName, Comment comment, String id);

    public abstract void onCommentDeleted(int groupId, String targetId, String targetName, Comment replyTo, String message);

    public abstract void onCommentLiked(boolean liked, int targetType, String targetName);

    public abstract void onCommentsLoaded(boolean success, int targetType, int targetId);

    /**
     * loadComments uses this value as the key in the "comments" group, so two targets with the
     * same name share one entry.
     */
    public abstract String getTargetName();
}
