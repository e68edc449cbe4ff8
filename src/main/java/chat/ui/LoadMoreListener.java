/*
 * Load-more action for the chat list: it asks the fragment's ChatPresenter for the history page at
 * the offset the fragment last stored.
 */
package chat.ui;

import app.util.callback.ActionCallback;

import com.dalvivel.android.component.chat.v2.ChatFragment;

public final class LoadMoreListener implements ActionCallback {
    public final ChatFragment fragment;

    public LoadMoreListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void perform() {
        ChatFragment fragment = this.fragment;
        String pageOffset = fragment.mPageOffset;
        // With no stored offset nothing is requested; a non-null offset also makes loadHistory
        // treat the call as paging.
        if (pageOffset != null) {
            ((ChatPresenter) fragment.getPresenter()).loadHistory(true, fragment.mChatId, pageOffset);
        }
    }
}
