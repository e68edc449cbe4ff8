/*
 * Connects a comments screen's inflated views to the fragment that owns them. The constructor
 * finds the recycler view, the message input, the send button and the reply-to views in the source
 * layout and stores them in the fragment's fields. It also attaches debounced click listeners that
 * call sendMessageClicked and cancelReply on the fragment. The two clickable views are also kept
 * here, so unbind can detach their listeners after the fragment fields are nulled. unbind may run
 * only once per binding.
 */
package com.dalvivel.android.component.comments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.rabbitsoft.s2bonline.R;

/**
 * Binds the views of {@link CommentsFragment}.
 */
public class CommentsFragment_ViewBinding implements Unbinder {
    public CommentsFragment target;

    public View sendMessageView;
    public View cancelReplyView;

    public CommentsFragment_ViewBinding(final CommentsFragment fragment, View source) {
        this.target = fragment;

        fragment.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
        fragment.mMessageInput = (SocialAutoCompleteTextView) source.findViewById(R.id.message);
        fragment.mSendMessageButton = source.findViewById(R.id.send_message);

        // The send button is kept here as well as in the fragment, because unbind clears the
        // fragment's field before it removes this listener.
        this.sendMessageView = fragment.mSendMessageButton;
        this.sendMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View damView) {
                fragment.sendMessageClicked();
            }
        });

        fragment.mReplyToLayout = source.findViewById(R.id.reply_to_layout);
        fragment.mReplyText = (TextView) source.findViewById(R.id.reply_to_text);

        // The cancel button is stored only in this binding and never on the fragment.
        this.cancelReplyView = source.findViewById(R.id.cancel_reply_button);
        this.cancelReplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View damView) {
                fragment.cancelReply();
            }
        });
    }

    @Override
    public void unbind() {
        CommentsFragment fragment = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching the fragment again.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.mRecyclerView = null;
        fragment.mMessageInput = null;
        fragment.mSendMessageButton = null;

        fragment.mReplyToLayout = null;
        fragment.mReplyText = null;

        // Removing the listeners drops the anonymous listeners, and with them their captured
        // reference to the fragment.
        this.sendMessageView.setOnClickListener(null);
        this.sendMessageView = null;
        this.cancelReplyView.setOnClickListener(null);
        this.cancelReplyView = null;
    }
}
