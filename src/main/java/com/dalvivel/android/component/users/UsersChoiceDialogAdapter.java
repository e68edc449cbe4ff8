/*
 * Adapter for a dialog that lists users with an add or remove icon on each row, plus a progress
 * row while loading is true. Users marked as added are kept in addedUsers, and the icon of each
 * row is chosen from that set every time the row is bound.
 */
package com.dalvivel.android.component.users;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;
import app.users.choice.UserChoiceClickListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Users to pick from in a dialog; the icon of a row adds or removes its user. While loading, a
 * progress row follows the users.
 */
public class UsersChoiceDialogAdapter extends BaseListAdapter<User, RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * The most users that can be added; 0 or less means no limit.
     */
    public final int viewType;

    /**
     * Membership depends on User's equals and hashCode, because this is a HashSet.
     */
    public final Set<User> addedUsers = new HashSet<>();

    /**
     * When set, one progress row is added after the users.
     */
    public boolean loading;

    public UsersChoiceDialogAdapter(Context context) {
        this(context, 0);
    }

    public UsersChoiceDialogAdapter(Context context, int limit) {
        this.context = context;
        this.viewType = limit;
    }

    @Override
    public int getItemCount() {
        // For example, 5 users with loading set give 6 rows.
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last user, such as position 5 of 6, get type 1, the progress row.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return viewType == 0 ? R.layout.list_item_user_choice : R.layout.list_item_page_loading;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here;
        // views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= items.size()) {
            // The progress row has no data to bind.
            return;
        }
        User user = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(user.getName());
        ImageView toggle = holder.itemView.findViewById(R.id.action_add);
        // A user in addedUsers shows the done icon, and any other user shows the add icon.
        toggle.setImageResource(addedUsers.contains(user) ? R.drawable.ic_done : R.drawable.ic_add);
        // A new listener is made on every bind and is given this adapter and the row's user.
        toggle.setOnClickListener(new UserChoiceClickListener(this, user));
    }
}
