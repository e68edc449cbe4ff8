/*
 * Fills a crisis row holder's view fields from the row's root view. It also resolves four status
 * colors once per holder from the view's context, and onBindViewHolder later reads them to color
 * the status label. unbind clears the target and every view reference but leaves the color fields
 * as they are, since they are plain ints. A second unbind call throws IllegalStateException.
 */
package com.dalvivel.android.component.crisis;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

/**
 * Binds the views of {@link CrisisListAdapter.CrisisViewHolder}.
 */
public class CrisisListAdapter$CrisisViewHolder_ViewBinding implements Unbinder {

    public CrisisListAdapter.CrisisViewHolder target;

    public CrisisListAdapter$CrisisViewHolder_ViewBinding(CrisisListAdapter.CrisisViewHolder holder, View source) {
        this.target = holder;

        holder.mRoot = source.findViewById(R.id.root);

        holder.mStatus = (TextView) source.findViewById(R.id.status);
        holder.mName = (TextView) source.findViewById(R.id.name);
        holder.mDescription = (TextView) source.findViewById(R.id.description);
        holder.mCrisisType = (TextView) source.findViewById(R.id.crisisType);
        holder.mStartDate = (TextView) source.findViewById(R.id.startDate);

        // get resource for color for status text background
        Context context = source.getContext();
        // ContextCompat.getColor turns each color resource into a packed ARGB int, so binding a
        // row later needs no resource lookup.
        holder.colorRed = ContextCompat.getColor(context, R.color.red);
        holder.colorOrange = ContextCompat.getColor(context, R.color.orange);
        holder.colorGreen = ContextCompat.getColor(context, R.color.green);
        holder.colorGray = ContextCompat.getColor(context, R.color.gray_dark);
    }

    @Override
    public void unbind() {
        CrisisListAdapter.CrisisViewHolder holder = this.target;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the null check above.
        this.target = null;

        holder.mRoot = null;

        holder.mStatus = null;
        holder.mName = null;
        holder.mDescription = null;
        holder.mCrisisType = null;
        holder.mStartDate = null;
    }
}
