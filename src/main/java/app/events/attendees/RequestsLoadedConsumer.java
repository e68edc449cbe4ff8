/*
 * Receives a loaded List of User and, only while a view is attached, ends the loading state before
 * showing those users; with no view attached the list is dropped.
 */
package app.events.attendees;

import com.dalvivel.android.model.User;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RequestsLoadedConsumer implements Consumer {
    public final EventRequestPresenter view;

    public RequestsLoadedConsumer(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void accept(Object o) {
        if (view.isViewAttached()) {
            view.getView().setLoading(false);
            view.getView().showUsers((List<User>) o);
        }
    }
}
