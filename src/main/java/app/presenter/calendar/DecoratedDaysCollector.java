/*
 * Collector step that puts each emitted day into a map with the value true, so a day seen twice
 * keeps one entry.
 */
package app.presenter.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public final class DecoratedDaysCollector implements io.reactivex.functions.BiConsumer {
    public static final DecoratedDaysCollector INSTANCE = new DecoratedDaysCollector();

    @Override
    public final void accept(Object map, Object day) {
        ((java.util.Map) map).put((CalendarDay) day, true);
    }
}
