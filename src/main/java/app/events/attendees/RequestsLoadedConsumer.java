package app.events.attendees;

import com.dalvivel.android.model.User;

import i.b.i0.f_2;

import java.util.List;

/**
 * Shows the loaded users and ends the loading state, only while a view is attached.
 */
public final class RequestsLoadedConsumer implements f_2 {
    public final EventRequestPresenter view;

    public RequestsLoadedConsumer(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void d(Object o) {
        if (view.d()) {
            view.c().setLoading(false);
            view.c().showUsers((List<User>) o);
        }
    }
}
