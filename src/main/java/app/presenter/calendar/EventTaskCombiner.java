/*
 * zip combiner for month loads that turns the events set and the tasks page into one linked list
 * of EventItem, with events first in set order and then tasks in page order.
 */
package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.Task;

public final class EventTaskCombiner implements io.reactivex.functions.BiFunction {
    public static final EventTaskCombiner INSTANCE = new EventTaskCombiner();

    @Override
    public final Object apply(Object events, Object tasks) {
        // Each DTO is wrapped in its model and then in an EventItem, so each item holds either one
        // event or one task.
        java.util.LinkedList<EventItem> items = new java.util.LinkedList();

        for (EventDTO i : (java.util.Set<EventDTO>) events) {
            items.add(new EventItem(new Event(i)));
        }

        for (TaskDTO i : ((Page<TaskDTO>) tasks).getItems()) {
            items.add(new EventItem(new Task(i)));
        }

        return items;
    }
}
