package app.events.ui;

import com.dalvivel.android.model.Event;

import app.realm.q;

/**
 * Realm write step that stores one event.
 */
public final class EventRealmTransaction implements q.a_2 {
    public final Event event;

    public EventRealmTransaction(Event event) {
        this.event = event;
    }

    @Override
    public void a(q realm) {
        realm.v(event);
    }
}
