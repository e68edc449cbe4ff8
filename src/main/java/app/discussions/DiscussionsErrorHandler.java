package app.discussions;

import com.dalvivel.android.component.discussions.DiscussionsFragment;

import i.b.i0.f_2;

/**
 * Error callback for the offline save. It closes the loading dialog before reporting the failure.
 */
public final class DiscussionsErrorHandler implements f_2 {

    public final DiscussionsFragment fragment;

    public DiscussionsErrorHandler(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void d(Object o) {
        final Throwable throwable = (Throwable) o;
        // The dialog is dismissed first so the error is not shown underneath it.
        fragment.dismissDialog();
        fragment.t(throwable, true);
    }
}
