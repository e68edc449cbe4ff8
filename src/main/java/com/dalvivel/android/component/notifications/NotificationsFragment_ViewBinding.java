/*
 * Finds the fragment's RecyclerView by id in the inflated view and stores it in mRecyclerView.
 * unbind clears that reference and the target, and throws IllegalStateException if called again.
 */
package com.dalvivel.android.component.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

@SuppressWarnings("ALL")
public class NotificationsFragment_ViewBinding implements Unbinder {
	
	public NotificationsFragment target;
	
	public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
		this.target = target;
		target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
	}
	
	public void unbind() {
		NotificationsFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mRecyclerView = null;
	}
	
}
