/*
 * Shows the comment thread for one item in a group and lets the user post a comment or reply with
 * @mentions through a presenter. createPresenter picks a loader from mTargetType (1 event, 2 file,
 * 3 note, 4 task). loadData and sendMessageClicked then address the target by mTargetId, or by
 * mTargetName when the id is null. onViewCreated fetches the group members that feed the mention
 * suggestions. setData fills the CommentsAdapter and asks for one refreshing reload the first
 * time, tracked by mCacheRefreshed.
 */
package com.dalvivel.android.component.comments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.mvp.SwipeLceFragment;
import app.presenter.BasePresenter;
import app.bundler.ParcelableBundler;
import app.comments.BaseCommentsPresenter;
import app.comments.CommentsFragmentListener;
import app.comments.CommentsLoadConsumer;
import app.comments.CommentsView;
import app.comments.ListPassThroughFunction;
import app.comments.LogErrorConsumer;
import app.group.event.comments.GroupEventCommentsLoader;
import app.group.file.comments.GroupFileCommentsLoader;
import app.group.note.comments.GroupNoteCommentsLoader;
import app.group.task.comments.GroupTaskCommentsLoader;
import app.session.MentionUtils;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Comment;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import icepick.State;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FragmentWithArgs
public class CommentsFragment extends SwipeLceFragment<List<Comment>, CommentsView, BaseCommentsPresenter> implements CommentsView {

    public static final String TAG = CommentsFragment.class.getName();

    @Arg
    @State
    public int mGroupId;

    @Arg
    @State
    public int mTargetType;

    /**
     * Null when the target is given by name; loadData and sendMessageClicked then fall back to
     * mTargetName.
     */
    @Arg(required = false)
    @State
    public Integer mTargetId;

    @Arg(required = false)
    @State
    public String mTargetName;

    /**
     * Set once the first setData has asked for a refreshed load. It is kept in saved state, so a
     * restored fragment does not request the refresh again.
     */
    @State
    public boolean mCacheRefreshed;

    @BindView(R.id.messageInput)
    public SocialAutoCompleteTextView mMessageInput;

    @BindView(R.id.sendMessageButton)
    public View mSendMessageButton;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.reply_layout)
    public View mReplyToLayout;

    @BindView(R.id.reply_text)
    public TextView mReplyText;


    /**
     * The comment being replied to, or null for a top-level comment. updateReplyLayout shows it,
     * and sendMessageClicked passes it to the presenter.
     */
    @State(ParcelableBundler.class)
    public Comment mInReplyToComment;

    public CommentsAdapter commentsAdapter;
    public com.hendraanggrian.appcompat.widget.MentionArrayAdapter<com.hendraanggrian.appcompat.socialview.Mention> mentionAdapter;
    /**
     * Filled by showMentions. It maps typed usernames back to users when linkifying mentions and
     * collecting the mentioned users.
     */
    public final Map<String, User> usersByUsername = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        commentsAdapter = new CommentsAdapter(getActivity());

        // Reply taps from rows go to a CommentsFragmentListener that holds this fragment.
        commentsAdapter.replyListener = new CommentsFragmentListener(this);
        mRecyclerView.setAdapter(commentsAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration(dividerBuilder));

        MentionUtils.setMentionPattern(mMessageInput);

        mentionAdapter = new com.hendraanggrian.appcompat.widget.MentionArrayAdapter<>(getActivity(), R.drawable.ic_user_default_avatar);
        mMessageInput.setMentionAdapter(mentionAdapter);

        // Load the group members offered as mention suggestions
        BaseCommentsPresenter presenter = (BaseCommentsPresenter) this.presenter;
        // The member list from the API is flattened, each entry is wrapped in a new User, and the
        // results are collected into one list. The request runs on the io scheduler and is
        // delivered on the main thread to CommentsLoadConsumer, and errors go to LogErrorConsumer.
        Single<List<User>> members = presenter.apiService.getGroupMembers(mGroupId, false)
                                                  .flatMapIterable(ListPassThroughFunction.instance)
                                                  .map(User::new)
                                                  .toList();
        members.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new CommentsLoadConsumer(presenter), LogErrorConsumer.instance);
        // Shows or hides the reply banner to match mInReplyToComment as the view is created.
        updateReplyLayout();
    }

    public final void updateReplyLayout() {
        if (mInReplyToComment == null) {
            mReplyToLayout.setVisibility(View.GONE);
        } else {
            mReplyText.setText(
                    getString(R.string.text_in_reply,
                            mInReplyToComment.getUser().getName()));

            mReplyToLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Hides the soft keyboard; the base class's showLoading is not called.
        AvatarUrls.hideKeyboard(requireActivity());
    }

    @Override
    public void loadData(boolean refresh) {
        BaseCommentsPresenter presenter = (BaseCommentsPresenter) this.presenter;
        // The id takes priority over the name. With neither set, nothing loads and a wtf log entry
        // is written.
        if (mTargetId != null) {
            presenter.onCommentsLoaded(refresh, mGroupId, mTargetId);
        } else if (mTargetName != null) {
            presenter.onCommentLiked(refresh, mGroupId, mTargetName);
        } else {
            Log.wtf(TAG, "Target id and name are unset");
        }
    }

    @Override
    public void hideLoading() {
        mMessageInput.setText("");
        mMessageInput.clearFocus();
    }

    @Override
    public void setData(List<Comment> data) {
        final List<Comment> items = (List<Comment>) data;

        // The adapter's list is replaced in place and fully redrawn, because every position in
        // CommentsAdapter depends on the reply counts of all earlier comments.
        commentsAdapter.items.clear();
        commentsAdapter.items.addAll(items);
        commentsAdapter.notifyDataSetChanged();

        showContent();

        // The first delivered data triggers exactly one loadData(true). Setting the flag first
        // stops the refreshed result from asking for yet another reload.
        if (!mCacheRefreshed) {
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @OnClick(R.id.remove_reply_button)
    public void cancelReply() {
        mInReplyToComment = null;
        updateReplyLayout();
    }

    @Override
    public void showContent() {
        // Each time content is shown, sending is re-enabled and any pending reply target is
        // cleared.
        super.showContent();
        mSendMessageButton.setEnabled(true);
        cancelReply();
    }

    @Override
    public List<Comment> getData() {
        return commentsAdapter.items;
    }

    @Override
    public BaseCommentsPresenter createPresenter() {
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity())
                                                         .create(DalvivelApiService.class);

        BaseCommentsPresenter presenter;
        // An unknown type throws. The numbers match the types CommentsActivity passes to
        // CommentsFragmentBuilder.
        switch (mTargetType) {
            case 1:
                presenter = new GroupEventCommentsLoader(apiService);
                break;
            case 2:
                presenter = new GroupFileCommentsLoader(apiService);
                break;
            case 3:
                presenter = new GroupNoteCommentsLoader(apiService);
                break;
            case 4:
                presenter = new GroupTaskCommentsLoader(apiService);
                break;
            default:
                throw new IllegalStateException("Unknown target type");
        }

        presenter.scope = DalvivelApplication.getCache(getActivity());

        return presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_comments;
    }

    @Override
    public void showMentions(Collection<User> users) {
        List<com.hendraanggrian.appcompat.socialview.Mention> mentionUsers = new ArrayList<>(users.size());
        // A later user with the same username overwrites the map entry. Users for whom isLogo is
        // false get no avatar URL in their suggestion.
        for (User user : users) {
            usersByUsername.put(user.getUsername(), user);

            final com.hendraanggrian.appcompat.socialview.Mention mentionUser = new com.hendraanggrian.appcompat.socialview.Mention(user.getUsername(), user.getName(),
                    user.isLogo() ? AvatarUrls.getUserPictureUrl(user.getId()) : null);

            mentionUsers.add(mentionUser);
        }

        mentionAdapter.addAll(mentionUsers);
    }

    @OnClick(R.id.sendMessageButton)
    public void sendMessageClicked() {
        // Mentions are read from the input before the text is linkified. The send button stays
        // disabled until showContent re-enables it.
        final List<String> mentionStrings = mMessageInput.getMentions();
        mSendMessageButton.setEnabled(false);

        String message = mMessageInput.getText().toString();
        message = MentionUtils.linkifyMentions(message, mentionStrings, usersByUsername);

        BaseCommentsPresenter presenter = (BaseCommentsPresenter) this.presenter;
        // This uses the same id-then-name choice as loadData, and sends the reply target and the
        // mentioned users along with the message.
        if (mTargetId != null) {
            presenter.onReplyAdded(mGroupId, mTargetId, message, mInReplyToComment,
                    MentionUtils.joinMentionUsers(mentionStrings, usersByUsername));
        } else if (mTargetName != null) {
            presenter.onCommentDeleted(mGroupId, mTargetName, message, mInReplyToComment,
                    MentionUtils.joinMentionUsers(mentionStrings, usersByUsername));
        } else {
            Log.wtf(TAG, "Target id and name are unset");
        }
    }

    @Override
    public void onCommentPosted() {}
}
