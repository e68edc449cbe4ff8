/*
 * Fills a RequestViewHolder from its row view: five views looked up by id, three colors and three
 * status texts. The adapter's bind step picks one color and text pair per request status. unbind
 * releases only the view fields and the target; the color and string fields keep their values. A
 * second unbind throws IllegalStateException.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TaskAssigneesAdapter$RequestViewHolder_ViewBinding implements Unbinder {

    public TaskAssigneesAdapter.RequestViewHolder target;

    public TaskAssigneesAdapter$RequestViewHolder_ViewBinding(TaskAssigneesAdapter.RequestViewHolder target, View source) {

        this.target = target;

        // The root lookup has no cast because the field is a plain View.
        target.mRoot = source.findViewById(R.id.root);
        target.mTargetAvatar = (ImageView) source.findViewById(R.id.target_avatar);
        target.mTargetName = (TextView) source.findViewById(R.id.target_name);
        target.mActionDelete = source.findViewById(R.id.action_delete);
        target.mStatus = (TextView) source.findViewById(R.id.status);

        Context context = source.getContext();
        Resources resources = context.getResources();

        // Red, green and gray later pair with the rejected, accepted and none status texts.
        target.mColorRed = ContextCompat.getColor(context, R.color.red);
        target.mColorGreen = ContextCompat.getColor(context, R.color.green);
        target.mColorGray = ContextCompat.getColor(context, R.color.gray_medium);

        target.mStringStatusAccepted = resources.getString(R.string.request_status_accepted);
        target.mStringStatusRejected = resources.getString(R.string.request_status_rejected);
        // The none text goes into mStatusNone, the name this holder uses, not mStringStatusNone as
        // in the self holder.
        target.mStatusNone = resources.getString(R.string.request_status_none);

    }

    @Override
    public void unbind() {

        TaskAssigneesAdapter.RequestViewHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference first marks the bindings as released.
        this.target = null;

        target.mRoot = null;
        target.mTargetAvatar = null;
        target.mTargetName = null;
        target.mActionDelete = null;
        target.mStatus = null;

    }

}
