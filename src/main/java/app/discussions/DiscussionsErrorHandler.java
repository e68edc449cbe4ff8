/*
 * Error callback for fragment-level work such as the offline save. It closes the fragment's
 * progress dialog, then shows the error on the fragment.
 */
package app.discussions;

import com.dalvivel.android.component.discussions.DiscussionsFragment;

import io.reactivex.functions.Consumer;

public final class DiscussionsErrorHandler implements Consumer {

    public final DiscussionsFragment fragment;

    public DiscussionsErrorHandler(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        fragment.dismissDialog();
        fragment.showError(throwable, true);
    }
}
