/*
 * Fills a RequestSelfViewHolder from its row view. It looks up six views by id, then reads a gray
 * color and the "none" status text through the row's context. unbind nulls the six view fields and
 * the target reference, and leaves the color and string as they were. Because the target is
 * cleared on the first unbind, a second unbind throws IllegalStateException.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TaskAssigneesAdapter$RequestSelfViewHolder_ViewBinding implements Unbinder {

    public TaskAssigneesAdapter.RequestSelfViewHolder target;

    public TaskAssigneesAdapter$RequestSelfViewHolder_ViewBinding(TaskAssigneesAdapter.RequestSelfViewHolder target, View source) {

        this.target = target;

        // Each lookup searches only within source, the inflated row. Where the row has no matching
        // id, the field receives null.
        target.mTargetAvatar = (ImageView) source.findViewById(R.id.target_avatar);
        target.mTargetName = (TextView) source.findViewById(R.id.target_name);
        target.mActionDelete = source.findViewById(R.id.action_delete);
        target.mStatus = (TextView) source.findViewById(R.id.status);
        target.mActionAccept = (Button) source.findViewById(R.id.button_accept);
        target.mActionReject = (Button) source.findViewById(R.id.button_reject);

        // Resources come from the row's own context, so they follow that context's configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // The color is resolved once per holder and reused on every bind.
        target.mColorGray = ContextCompat.getColor(context, R.color.gray_medium);

        target.mStringStatusNone = resources.getString(R.string.request_status_none);

    }

    @Override
    public void unbind() {

        TaskAssigneesAdapter.RequestSelfViewHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is read into a local and the field nulled first, so later calls see null and
        // throw.
        this.target = null;

        target.mTargetAvatar = null;
        target.mTargetName = null;
        target.mActionDelete = null;
        target.mStatus = null;
        target.mActionAccept = null;
        target.mActionReject = null;

    }

}
