/*
 * Returns a picked group to whoever started the chat-creation activity. accept casts the item to
 * Group and calls AvatarUrls.hideKeyboard. It then sets result code 1 with the group wrapped by
 * Parceler under "result_group", and finishes the activity.
 */
package app.chat.create;

import android.content.Intent;

import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.model.Group;

import app.ui.util.AvatarUrls;

import app.list.adapter.BaseListAdapter;

import org.parceler.Parcels;

public final class GroupResultHandler implements BaseListAdapter.ItemConsumer {

    public final ChatCreateActivity activity;

    public GroupResultHandler(ChatCreateActivity activity) {
        this.activity = activity;
    }

    @Override public final void accept(Object o) {
        Group group = (Group) o;
        AvatarUrls.hideKeyboard(activity);
        Intent intent = new Intent();
        intent.putExtra("result_group", Parcels.wrap(group));
        // Code 1 goes with the "result_group" extra, while the user handler pairs code 2 with
        // "result_user", so the code tells which extra holds the pick.
        activity.setResult(1, intent);
        activity.finish();
    }
}
