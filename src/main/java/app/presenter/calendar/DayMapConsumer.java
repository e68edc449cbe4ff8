/*
 * Receives the final day-to-marker map from a stream and, while a view is attached, hands it to
 * showDayMarkers.
 */
package app.presenter.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public final class DayMapConsumer implements io.reactivex.functions.BiConsumer {
    public final CalendarPresenter presenter;

    public DayMapConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object map, Object error) {
        CalendarPresenter owner = presenter;
        java.util.Map<CalendarDay, Boolean> dayMap = (java.util.Map<CalendarDay, Boolean>) map;
        Throwable e = (Throwable) error;
        if (owner.isViewAttached()) {
            ((CalendarView) owner.getView()).showDayMarkers(dayMap);
        }
    }
}
