/*
 * Shows the chat conversations of one group and updates them live. loadData and the search filter
 * feed results through ChatListPresenter.subscribe, and setData and appendResult pass them to
 * ChatListAdapter. The adapter is created in onViewCreated. EventBus events arrive only between
 * onStart and onStop, and they update the last message or online dot of single rows. Picking a
 * chat opens ChatActivity, or first asks to confirm when a URI to send was passed in. New chats
 * are created from ChatCreateActivity's result under request code 1.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.ChatActivity;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ChatConversationCreateDto;
import com.dalvivel.android.model.ChatConversation;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.chat.list.ChatListPresenter;
import app.chat.list.ChatListView;
import app.chat.list.ChatOpenAction;
import app.chat.list.ConversationListConsumer;
import app.chat.list.ConversationNameFilter;
import app.chat.event.ChatActivityEvent;
import app.chat.event.ConversationFlags;
import app.ui.mvp.GroupLceFragment;
import app.view.ViewStateHelper;

import io.reactivex.Observable;

import icepick.State;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

@FragmentWithArgs
public class ChatListFragment extends GroupLceFragment<List<ChatConversation>, ChatListView, ChatListPresenter> implements ChatListView {

    /**
     * Read from arguments with GroupArgsBundler, kept across recreation, and replaced by
     * onGroupLoaded. showCreateChat and onActivityResult need it to be non-null.
     */
    @Arg(bundler = GroupArgsBundler.class)
    @State(ParcelableBundler.class)
    public Group mGroup;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Both send fields are optional, and the confirmation dialog appears only when both are
     * non-null.
     */
    @Arg(required = false)
    @State
    public String mSendUri;
    @Arg(required = false)
    @State
    public String mSendName;
    public ChatListAdapter adapter;
    public SearchView searchView;

    @Override
    public void appendResult(List<ChatConversation> items) {
        List<ChatConversation> chats = (List) items;
        // addItems appends the rows and rebuilds the participant index.
        adapter.addItems(chats);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat_list, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores the presenter's full list. Otherwise the query is
                // lowercased ("Ann" becomes "ann") and the full list is filtered by name through
                // subscribe with pullToRefresh true. Returning true consumes the change, and
                // submit returns false so SearchView's default handling still runs.
                ChatListPresenter chatListPresenter = (ChatListPresenter) presenter;
                if (newText.isEmpty()) {
                    ((ChatListView) chatListPresenter.getView()).setData(chatListPresenter.conversations);
                } else {
                    String query = newText.toLowerCase();
                    chatListPresenter.subscribe(Observable.fromIterable(chatListPresenter.conversations).filter(new ConversationNameFilter(query)).toList().toObservable(), true, false);
                }
                return true;
            }

        });
    }

    @Override
    public List<ChatConversation> getData() {
        // Returns the adapter's own list, not a copy.
        return adapter.items;
    }

    @Override
    public void setData(List<ChatConversation> items) {
        List<ChatConversation> chats = (List) items;
        adapter.setItems(chats);
    }

    @OnClick(R.id.add_chat)
    public void showCreateChat() {
        Intent intent = new Intent(getActivity(), ChatCreateActivity.class);
        intent.putExtra("group_id", mGroup.getId());
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    public void openChat(ChatConversation chatConversation) {
        if (mSendUri != null && mSendName != null) {
            // Names are HTML-encoded before they are wrapped in bold tags, so markup inside a name
            // shows as text. Confirming runs ChatOpenAction for this conversation.
            final Spanned msg = Html.fromHtml(getString(R.string.send_uri_to_chat_confirm, "<b>" + TextUtils.htmlEncode(mSendName) + "</b>", "<b>" + TextUtils.htmlEncode(String.valueOf(chatConversation.getName())) + "</b>"));
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity());
            builder.title(R.string.send_message);
            builder.content(msg);
            builder.positiveText(R.string.send);
            com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
            dialogBuilder.onPositive(new ChatOpenAction(this, chatConversation));
            dialogBuilder.show();
        } else {
            Context context = getActivity();
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("extra_chat", Parcels.wrap(chatConversation));
            context.startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // The listeners are cleared and the reference is dropped before the superclass destroys
        // the view.
        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            this.searchView.setOnSearchClickListener(null);
            this.searchView.setOnQueryTextListener(null);
            this.searchView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ChatListPresenter chatListPresenter = (ChatListPresenter) presenter;
        // Fetches the chats, emits each item, wraps each one in a ChatConversation, and collects
        // them into one list. ConversationListConsumer sees that list on success, before subscribe
        // delivers it.
        chatListPresenter.subscribe(chatListPresenter.apiService.getChats().toObservable().flatMap(Observable::fromIterable).map(ChatConversation::new).toList()
                .doOnSuccess(new ConversationListConsumer(chatListPresenter)).toObservable(), pullToRefresh, false);
    }

    @Override
    public void onGroupLoaded(Group group) {
        mGroup = group;
    }

    @Override
    public ChatListPresenter createPresenter() {
        // Builds the API service from the application's Retrofit instance, and gives the presenter
        // the application's cache as its scope.
        DalvivelApiService api = DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class);
        ChatListPresenter presenter = new ChatListPresenter(api);
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Result 1 carries a picked group and creates a "group" chat. Result 2 carries a picked
        // user and creates a "direct" chat. Both use the current group's account id, and other
        // results are ignored. data must be non-null for these two results.
        if (requestCode == 1) {
            if (resultCode == 1) {
                final Group parcelableExtra = Parcels.unwrap(data.getParcelableExtra("result_group"));
                ((ChatListPresenter) presenter).createChat(new ChatConversationCreateDto("group", mGroup.getAccount().getId(), parcelableExtra.getId()));
            } else if (resultCode == 2) {
                final User parcelableExtra = Parcels.unwrap(data.getParcelableExtra("result_user"));
                ((ChatListPresenter) presenter).createChat(new ChatConversationCreateDto("direct", mGroup.getAccount().getId(), parcelableExtra.getId()));
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        ViewStateHelper.applyState(this, pullToRefresh);
    }

    @Override
    public void showProgress(boolean loading) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // adapter is null until this point, which is why onOnlineUpdate checks it.
        adapter = new ChatListAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.showLastDivider();
        dividerBuilder.sizeResId(R.dimen.list_divider_size);
        dividerBuilder.marginResId(R.dimen.activity_horizontal_margin);
        dividerBuilder.colorResId(R.color.colorListDivider);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration(dividerBuilder));

        // Set after the adapter is attached. Rows bound before this have no click listener.
        adapter.itemListener = this::openChat;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events missed while stopped are covered by reloading with pullToRefresh. The reload is
        // skipped while the loading view is already showing.
        EventBus.getDefault().register(this);
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadData(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatActivity(final ChatActivityEvent event) {
        ChatListAdapter adapter = this.adapter;
        int position = -1;
        ChatConversation targetConversation = null;
        // A linear search stops at the first row whose id matches the event's conversation. An
        // unknown conversation is ignored.
        for (int i = 0; i < adapter.items.size(); i++) {
            final ChatConversation conversation = adapter.items.get(i);
            if (conversation.getId().equals(event.conversation)) {
                position = i;
                targetConversation = conversation;
                break;
            }
        }
        if (targetConversation != null) {
            targetConversation.setLastMessage(event.message);
            targetConversation.setLastMessageSource(event.messageSource);
            // The payload bind rebinds the row and then reapplies the subtitle from the updated
            // model.
            adapter.notifyItemChanged(position, ChatListAdapter.MESSAGE_PAYLOAD);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineUpdate(final ConversationFlags event) {
        if (adapter == null)
            return;
        // Only the flag keys are read, each one a participant id looked up in the index. The
        // adapter reads the online state itself from preferences.
        for (String uri : event.flags.keySet()) {
            Integer position = adapter.participantPositions.get(uri);
            if (position != null) {
                adapter.notifyItemChanged(position, ChatListAdapter.ONLINE_PAYLOAD);
            }
        }
    }
}
