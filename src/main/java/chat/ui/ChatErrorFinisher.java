/*
 * Error handler for the chat activity: it shows the throwable's localized message in a toast, then
 * finishes the activity.
 */
package chat.ui;

import android.app.Activity;
import android.widget.Toast;

import com.dalvivel.android.component.chat.v2.ChatActivity;

import io.reactivex.functions.Consumer;

public final class ChatErrorFinisher implements Consumer {
    public final ChatActivity activity;

    public ChatErrorFinisher(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, throwable.getLocalizedMessage(), 1).show();
        activity.finish();
    }
}
