/*
 * Swipe-to-dismiss callback for the gallery pages. It holds the viewer activity, so dismissing a
 * page finishes that activity.
 */
package app.gallery;

import com.dalvivel.android.preview.GalleryViewerActivity;

import com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener;

public class GalleryDismissListener implements SwipeToDismissTouchListener.Callback {
    public final GalleryViewerActivity activity;

    public GalleryDismissListener(final GalleryViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * A page swiped away closes the viewer.
     */
    @Override
    public void onDismiss() {
        activity.finish();
    }
}
