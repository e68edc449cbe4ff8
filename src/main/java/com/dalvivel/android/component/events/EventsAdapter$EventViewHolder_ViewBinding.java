/*
 * Fills an event row holder from its item view. It finds the root, colour indicator, name, time
 * and menu views by id, and resolves the accent and orange colours from the view's context into
 * colorEvent and colorTask. unbind clears the view references only; the two colour ints are left
 * as they are.
 */
package com.dalvivel.android.component.events;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventsAdapter$EventViewHolder_ViewBinding implements Unbinder {
  public EventsAdapter.EventViewHolder target;

  public EventsAdapter$EventViewHolder_ViewBinding(EventsAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mIndicator = source.findViewById(R.id.view);
    target.mName = (TextView) source.findViewById(R.id.event_name);
    target.mTime = (TextView) source.findViewById(R.id.event_time);
    target.mMenu = source.findViewById(R.id.menu);
    // Colours are read through the item view's own context. They are plain ints, so unbind has
    // nothing to release for them.
    Context context = source.getContext();
    target.colorTask = ContextCompat.getColor(context, R.color.orange);
    target.colorEvent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  public void unbind() {
    EventsAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIndicator = null;
    target.mName = null;
    target.mTime = null;
    target.mMenu = null;
  }
}
