/*
 * Finds the fragment's RecyclerView in its root view by id and stores it in mRecyclerView; unbind
 * clears that reference and throws if it is called a second time.
 */
package com.dalvivel.android.component.events.attendees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventAttendeesFragment_ViewBinding implements Unbinder {
  public EventAttendeesFragment target;

  public EventAttendeesFragment_ViewBinding(EventAttendeesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
  }

  @Override
  public void unbind() {
    EventAttendeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
