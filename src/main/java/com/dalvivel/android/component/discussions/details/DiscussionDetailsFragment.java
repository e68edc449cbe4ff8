/*
 * Shows one discussion with its replies and lets the user post a reply with @mentions of group
 * members. onViewCreated reads the activity's arguments, draws at once if a full discussion was
 * passed, and starts loading mention suggestions. loadData fetches by id, from Realm, the reactive
 * cache or the API, or else by name. setData pushes each result into the adapter, and the first
 * setData forces one refresh. The presenter built in createPresenter supplies the API service and
 * the cache scope that every load and send path uses.
 */
package com.dalvivel.android.component.discussions.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.DiscussionReplyDTO;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.hendraanggrian.appcompat.socialview.Mention;
import com.hendraanggrian.appcompat.socialview.Mentionable;
import com.hendraanggrian.appcompat.widget.MentionArrayAdapter;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.discussions.mentions.AttachRepliesFunction;
import app.discussions.mentions.LoadRepliesFunction;
import app.discussions.mentions.MentionsErrorLogger;
import app.discussions.mentions.MentionsIdentityFunction;
import app.discussions.mentions.MentionsLoadedConsumer;
import app.discussions.mentions.MentionsPresenter;
import app.discussions.mentions.MentionsView;
import app.discussions.mentions.MentionsCompleteAction;
import app.discussions.mentions.MentionsErrorConsumer;
import app.discussions.mentions.UserMapper;
import app.session.MentionUtils;
import app.ui.mvp.SwipeLceFragment;
import app.presenter.BasePresenter;
import app.ui.util.AvatarUrls;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import icepick.State;

import io.reactivecache2.ProviderGroup;
import io.reactivecache2.ReactiveCache;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.parceler.Parcels;

public class DiscussionDetailsFragment extends SwipeLceFragment<Discussion, MentionsView, MentionsPresenter> implements MentionsView {

    /**
     * The default for a missing id argument. onViewCreated treats any id that is not above zero as
     * absent.
     */
    public static final int DEFAULT_VALUE = 0;

    public DiscussionDetailsAdapter adapter;
    public ProgressDialog progressDialog;
    public MentionArrayAdapter<Mentionable> mentionAdapter;

    @State(ParcelableBundler.class)
    public Discussion mDiscussion;
    @State
    public Integer mDiscussionId;
    @State
    public int mGroupId;
    @State
    public String mDiscussionName;
    /**
     * Set on the first setData so that the forced refresh happens only once. It is saved with the
     * other state.
     */
    @State
    public boolean mCacheRefreshed;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.message)
    public SocialAutoCompleteTextView mMessageInput;
    @BindView(R.id.send_message)
    public View mSendMessageButton;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_discussion_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When arguments are present, they overwrite these fields each time the view is created.
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when the key is absent. When a full discussion is passed, the object
            // branch below replaces that value.
            mGroupId = args.getInt("arg_group_id");
            mDiscussionName = args.getString("arg_discussion_name");
            int discussionId = args.getInt("arg_discussion_id", DEFAULT_VALUE);
            // A launch by name or by object carries no id argument, so the lookup yields
            // DEFAULT_VALUE and the id becomes null.
            mDiscussionId = discussionId > 0 ? discussionId : null;
            mDiscussion = Parcels.unwrap(args.getParcelable("arg_discussion"));
        }

        // A passed discussion supplies the id and group and is drawn at once from its embedded
        // replies, before any load runs.
        if (mDiscussion != null) {
            mDiscussionId = mDiscussion.getId();
            mGroupId = mDiscussion.getGroup().getId();
            adapter = new DiscussionDetailsAdapter(getActivity());
            adapter.discussion = mDiscussion;
            adapter.setItems(mDiscussion.getReplies());
            mRecyclerView.setAdapter(adapter);
        }

        // The layout manager and divider are set on every path, even when no adapter exists yet.
        // In that case setData attaches one later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.list_divider_size)
                .colorResId(R.color.colorListDivider)
                .build());

        MentionUtils.setMentionPattern(mMessageInput);
        mentionAdapter = new MentionArrayAdapter<>(getActivity(), R.drawable.ic_user_default_avatar);
        mMessageInput.setMentionAdapter(mentionAdapter);

        // load the group members offered as mention suggestions
        MentionsPresenter presenter = (MentionsPresenter) this.presenter;
        // Fetches the members of mGroupId, flattens the list, maps each user to a mention and
        // collects them into one list on the io scheduler. The list is delivered on the main
        // thread. Errors go only to a logger, so the suggestions stay empty.
        presenter.apiService.getGroupMembers(mGroupId, false)
                .flatMapIterable(MentionsIdentityFunction.INSTANCE)
                .map(UserMapper.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MentionsLoadedConsumer(presenter), MentionsErrorLogger.INSTANCE);
    }

    @Override
    public void setData(Discussion data) {
        Discussion discussion = (Discussion) data;
        mDiscussion = discussion;
        // Keeping the id in step with the loaded object means later loads and refreshes take the
        // id path, even when the screen was opened by name.
        mDiscussionId = discussion.getId();

        if (adapter == null) {
            adapter = new DiscussionDetailsAdapter(getActivity());
            mRecyclerView.setAdapter(adapter);
        }
        adapter.discussion = discussion;
        adapter.setItems(discussion.getReplies());
        // Enables posting now that a discussion exists. sendMessageClicked disables the button
        // again while a reply is in flight.
        mSendMessageButton.setEnabled(true);

        // The first delivery, whether it came from Realm, the cache or the network, is followed by
        // one pull-to-refresh load. That load's own setData sees the flag already set and stops
        // there.
        if (!mCacheRefreshed) {
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (mDiscussionId != null) {
            MentionsPresenter presenter = (MentionsPresenter) this.presenter;
            int groupId = mGroupId;
            int discussionId = mDiscussionId;
            // Only a normal load may answer from Realm. A pull-to-refresh always builds the
            // network request.
            if (!pullToRefresh) {
                // show the locally stored discussion with its replies when available
                Realm realm = AvatarUrls.getRealm();
                // A stored discussion is shown with the replies stored under its id, and the
                // method returns without a network call. If no discussion is stored, the method
                // falls through to the request below.
                Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                if (discussion != null) {
                    Realm replyRealm = AvatarUrls.getRealm();
                    RealmResults<DiscussionReply> replies = replyRealm.where(DiscussionReply.class)
                            .equalTo("discussionId", discussionId)
                            .findAll();
                    discussion.setReplies(replies);
                    ((MentionsView) presenter.getView()).setData(discussion);
                    presenter.getView().showContent();
                    return;
                }
            }
            // Combines the discussion request with the reply-list request and converts both to
            // models. AttachRepliesFunction joins them, and the zip fails if either request fails.
            Single single = Single.zip(
                    presenter.apiService.getGroupDiscussion(groupId, discussionId).map(Discussion::new),
                    presenter.apiService.getGroupDiscussionReplies(groupId, discussionId)
                            .flatMap(Observable::fromIterable)
                            .map(DiscussionReply::new)
                            .toList(),
                    AttachRepliesFunction.INSTANCE);
            ReactiveCache cache = presenter.scope;
            // When there is no cache scope, the request is used as it stands.
            if (cache != null) {
                ProviderGroup entry = cache.providerGroup().withKey("discussion2");
                SingleTransformer transformer;
                if (pullToRefresh) {
                    // Entries are keyed by id and group, so discussion 42 in group 7 is stored
                    // under 42@7 in the discussion2 group. A refresh replaces the entry, and a
                    // normal load reads it, running the request as the loader when nothing is
                    // stored.
                    String key = discussionId + "@" + groupId;
                    transformer = entry.replace(key);
                } else {
                    String key = discussionId + "@" + groupId;
                    transformer = entry.readWithLoader(key);
                }
                single = single.compose(transformer);
            }
            presenter.subscribe(single.toObservable(), pullToRefresh, false);
        } else if (mDiscussionName != null) {
            MentionsPresenter presenter = (MentionsPresenter) this.presenter;
            int groupId = mGroupId;
            // A name-based load fetches the discussion by name and passes it through
            // LoadRepliesFunction with the presenter and groupId. This path skips both Realm and
            // the cache.
            presenter.subscribe(presenter.apiService.getGroupDiscussion(groupId, mDiscussionName)
                    .map(Discussion::new)
                    .map(new LoadRepliesFunction(presenter, groupId))
                    .toObservable(), pullToRefresh, false);
        }
    }

    @Override
    public void showMentionsContent() {
        mMessageInput.setText("");
        AvatarUrls.hideKeyboard(requireActivity());
    }

    @Override
    public void showEmptyMentions() {
        // Shows an indeterminate progress dialog and keeps it so that hideLoading can cancel it.
        // sendMessageClicked calls this before posting.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.message_loading), true);
    }

    @Override
    public void hideLoading() {
        // Clearing the field means each dialog is cancelled at most once, and later calls do
        // nothing.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void showMentions(List<Mention> mentionUsers) {
        // Appends to the adapter, so the suggestions accumulate if the members load more than
        // once.
        mentionAdapter.addAll(mentionUsers);
    }

    @OnClick(R.id.send_message)
    public void sendMessageClicked() {
        // Disabling the button stops a second tap from posting the same reply while this one is in
        // flight.
        mSendMessageButton.setEnabled(false);
        String text = MentionUtils.linkifyMentions(mMessageInput.getText().toString(), mMessageInput.getMentions(), null);
        MentionsPresenter presenter = (MentionsPresenter) this.presenter;
        AvatarUrls.getCurrentGroup(getActivity());
        Discussion discussion = mDiscussion;
        presenter.getView().showEmptyMentions();
        DiscussionReplyDTO dto = new DiscussionReplyDTO.Builder().reply(text).build();
        // Posts to the group and discussion taken from mDiscussion, so a discussion must already
        // have loaded. Success and failure reach the presenter's handlers on the main thread.
        presenter.apiService.postGroupDiscussionReply(discussion.getGroup().getId(), discussion.getId(), dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MentionsCompleteAction(presenter), new MentionsErrorConsumer(presenter));
    }

    @Override
    public MentionsPresenter createPresenter() {
        DalvivelApiService apiService = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        MentionsPresenter presenter = new MentionsPresenter(apiService);
        // loadData skips all caching when this scope is null.
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    @Override
    public Discussion getData() {
        return mDiscussion;
    }
}
