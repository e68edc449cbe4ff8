package app.events.ui;

import com.dalvivel.android.component.events.EventsFragment;

/**
 * On a failed offline save only the loading dialog is dismissed; no error is shown.
 */
public final class EventsErrorHandler implements i.b.i0.f_2<Throwable> {
    public final EventsFragment fragment;

    public EventsErrorHandler(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Throwable throwable) {
        fragment.dismissDialog();
    }
}
