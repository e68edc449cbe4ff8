/*
 * Returns a picked user to whoever started the chat-creation activity. accept casts the item to
 * User and calls AvatarUrls.hideKeyboard. It then sets result code 2 with the user wrapped by
 * Parceler under "result_user", and finishes the activity.
 */
package app.chat.create;

import android.content.Intent;

import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.model.User;

import app.ui.util.AvatarUrls;

import app.list.adapter.BaseListAdapter;

import org.parceler.Parcels;

public final class UserResultHandler implements BaseListAdapter.ItemConsumer {

    public final ChatCreateActivity activity;

    public UserResultHandler(ChatCreateActivity activity) {
        this.activity = activity;
    }

    @Override public final void accept(Object o) {
        User user = (User) o;
        AvatarUrls.hideKeyboard(activity);
        Intent intent = new Intent();
        intent.putExtra("result_user", Parcels.wrap(user));
        // Code 2 goes with "result_user"; the group handler uses code 1 with "result_group", so
        // the caller can tell the two picks apart by code alone.
        activity.setResult(2, intent);
        activity.finish();
    }
}
