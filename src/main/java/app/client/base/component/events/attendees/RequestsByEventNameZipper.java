/*
 * Adds no code: the inherited apply sets the view's user id and returns the list unchanged,
 * whichever lookup produced it.
 */
package app.client.base.component.events.attendees;

import app.events.attendees.EventRequestPresenter;

/**
 * Gives the view the current user's id, loaded along with the requests of an event found by its
 * name, and passes the requests through unchanged, as RequestsByEventIdZipper does for an id.
 */
public final class RequestsByEventNameZipper extends RequestsByEventIdZipper {

    public RequestsByEventNameZipper(EventRequestPresenter presenter) {
        super(presenter);
    }
}
