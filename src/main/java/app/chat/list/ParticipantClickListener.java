/*
 * Click listener tied to one user in the participant choice list; a tap passes that user to the
 * adapter's itemListener.
 */
package app.chat.list;

import android.view.View;

import com.dalvivel.android.component.chat.v2.list.ChatParticipantChoiceAdapter;
import com.dalvivel.android.model.User;

public final class ParticipantClickListener implements View.OnClickListener {

    public final ChatParticipantChoiceAdapter adapter;
    public final User user;

    public ParticipantClickListener(ChatParticipantChoiceAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override public final void onClick(View view) {
        // itemListener is read on each click, so the adapter's current consumer receives the user.
        adapter.itemListener.accept(user);
    }
}
