/*
 * Dialog list callback that copies one chat message to the system clipboard. The clip's label is
 * the sender name and its text is the message body, and a confirmation toast follows.
 */
package chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.component.chat.v2.ChatFragment;
import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;

public final class CopyMessageListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    public final ChatFragment fragment;
    public final ChatMessage message;

    public CopyMessageListener(ChatFragment chatFragment, ChatMessage chatMessage) {
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    /**
     * The chosen index and text are not checked, so any entry in the list triggers the copy.
     */
    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        Fragment fragment = this.fragment;
        ChatMessage message = this.message;
        Context context = fragment.getActivity();
        // A fragment with no activity gives null here; then nothing is copied and no toast
        // appears.
        if (context != null) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(message.getSourceName(), message.getBody()));
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, R.string.clipboard_copied, 1).show();
            }
        }
    }
}
