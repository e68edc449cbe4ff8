/*
 * Error consumer for the offline save request; it only dismisses the fragment's dialog, and the
 * throwable is neither logged nor shown.
 */
package app.events.ui;

import com.dalvivel.android.component.events.EventsFragment;

public final class EventsErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final EventsFragment fragment;

    public EventsErrorHandler(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.dismissDialog();
    }
}
