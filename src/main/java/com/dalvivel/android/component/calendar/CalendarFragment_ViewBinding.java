/*
 * Connects CalendarFragment to its inflated layout. The constructor looks up the calendar and the
 * add-event button, routes button clicks to showAddEvent, and reads the accent colour and dot
 * radius from resources. unbind clears the calendar reference and the click listener, and it may
 * run only once.
 */
package com.dalvivel.android.component.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.rabbitsoft.s2bonline.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  public View addEventView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendar = (MaterialCalendarView) source.findViewById(R.id.calendar);
    view = source.findViewById(R.id.add_event);
    addEventView = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap does not start the
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddEvent();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.mCalendarSpanRadius = res.getDimensionPixelSize(R.dimen.calendar_dot_span_radius);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.mCalendar = null;

    addEventView.setOnClickListener(null);
    addEventView = null;
  }
}
