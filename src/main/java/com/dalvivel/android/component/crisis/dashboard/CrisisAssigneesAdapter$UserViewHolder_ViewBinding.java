/*
 * Connects a user row's avatar, name, info and call-button views to the holder's fields by looking
 * each one up by id in the row view, and clears those fields again when unbind is called.
 */
package com.dalvivel.android.component.crisis.dashboard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class CrisisAssigneesAdapter$UserViewHolder_ViewBinding implements Unbinder {
    public CrisisAssigneesAdapter.UserViewHolder target;

    public CrisisAssigneesAdapter$UserViewHolder_ViewBinding(CrisisAssigneesAdapter.UserViewHolder target, View source) {
        this.target = target;

        target.mAvatar = source.findViewById(R.id.target_avatar);
        target.mName = source.findViewById(R.id.target_name);
        target.mInfo = source.findViewById(R.id.target_email);
        target.mCallButton = source.findViewById(R.id.callButton);
    }

    @Override
    public void unbind() {
        CrisisAssigneesAdapter.UserViewHolder target = this.target;
        // A second unbind finds target already null and fails here, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mInfo = null;
        target.mCallButton = null;
    }
}
