/*
 * Success hook that ignores its argument and calls loadEventByKey with force true for its group
 * and key. The forced load does not add this hook again, so each non-forced load triggers one
 * reload.
 */
package event.calendar;

import io.reactivex.functions.Consumer;

public final class EventReloadConsumer implements Consumer {
    public final CalendarEventPresenter presenter;
    public final int groupId;
    public final String eventKey;

    public EventReloadConsumer(CalendarEventPresenter presenter, int groupId, String eventKey) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.eventKey = eventKey;
    }

    @Override
    public void accept(Object o) {
        // then reload the event by key, forced
        presenter.loadEventByKey(true, groupId, eventKey);
    }
}
