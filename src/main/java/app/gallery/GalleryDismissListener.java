package app.gallery;

import com.dalvivel.android.preview.GalleryViewerActivity;

import f.q.a.a.a.a.d_2;

/**
 * Holds the gallery activity and is passed as the swipe-to-dismiss callback for gallery pages.
 */
public class GalleryDismissListener implements d_2.b_2 {
    public final GalleryViewerActivity activity;

    public GalleryDismissListener(final GalleryViewerActivity activity) {
        this.activity = activity;
    }
}
