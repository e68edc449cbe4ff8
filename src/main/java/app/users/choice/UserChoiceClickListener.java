/*
 * Toggles a user in the dialog adapter's chosen set and swaps the row icon to match.
 */
package app.users.choice;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;

public final class UserChoiceClickListener implements View.OnClickListener {
    public final UsersChoiceDialogAdapter adapter;

    public final User user;

    public UserChoiceClickListener(UsersChoiceDialogAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // Removal is always allowed, even when the set is at its limit.
        boolean contained = adapter.addedUsers.contains(user);
        if(contained) {
            adapter.addedUsers.remove(user);
        }
        else if(adapter.viewType > 0 && adapter.addedUsers.size() >= adapter.viewType) {
            Toast.makeText(adapter.context, R.string.message_users_add_unavailable, Toast.LENGTH_SHORT)
                    .show();

            // Returning here keeps the icon unchanged, since nothing was added.
            return;
        }
        else {
            adapter.addedUsers.add(user);
        }

        ((ImageView) view).setImageResource(!contained ? R.drawable.ic_done : R.drawable.ic_add);
    }
}
