package app.presenter.calendar;

import com.dalvivel.android.component.calendar.CalendarFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

/**
 * Loads the month the calendar pages to, read from the fragment each time rather than captured once.
 */
public final class CalendarScopeProvider implements OnMonthChangedListener {
    public final CalendarFragment fragment;

    public CalendarScopeProvider(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        fragment.loadData(false);
    }
}
