/*
 * Connects an ActionAddViewHolder to its row view by looking up the root view into mRoot, and
 * undoes that link exactly once in unbind.
 */
package com.dalvivel.android.component.events.attendees;

import android.view.View;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventAttendeesAdapter$ActionAddViewHolder_ViewBinding implements Unbinder {
  public EventAttendeesAdapter.ActionAddViewHolder target;

  public EventAttendeesAdapter$ActionAddViewHolder_ViewBinding(EventAttendeesAdapter.ActionAddViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
  }

  @Override
  public void unbind() {
    EventAttendeesAdapter.ActionAddViewHolder target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
  }
}
