/*
 * Realm transaction that inserts the given event, or updates the stored event with the same
 * primary key, when it is executed.
 */
package app.events.ui;

import com.dalvivel.android.model.Event;

import io.realm.Realm;

public final class EventRealmTransaction implements Realm.Transaction {
    public final Event event;

    public EventRealmTransaction(Event event) {
        this.event = event;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(event);
    }
}
