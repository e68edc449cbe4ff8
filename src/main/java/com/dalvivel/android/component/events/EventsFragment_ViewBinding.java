/*
 * Connects the events fragment's list, empty-state layout, image and text to its fields by looking
 * each up by id in the given root view. unbind clears those four references and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.dalvivel.android.component.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class EventsFragment_ViewBinding implements Unbinder {
  public EventsFragment target;

  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    target.mEventList = (RecyclerView) source.findViewById(R.id.recyclerView);
    target.mEmptyContentLayout = source.findViewById(R.id.empty_content_view);
    target.mEmptyImage = (ImageView) source.findViewById(R.id.empty_image);
    target.mEmptyText = (TextView) source.findViewById(R.id.empty_text);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before its fields, so a second unbind hits the guard above.
    this.target = null;

    target.mEventList = null;
    target.mEmptyContentLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;
  }
}
