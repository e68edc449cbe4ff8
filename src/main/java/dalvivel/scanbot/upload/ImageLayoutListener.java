/*
 * Waits until layout gives a preview row's image view a nonzero width. It then unregisters itself
 * and asks the adapter to load the image for the position it holds.
 */
package dalvivel.scanbot.upload;

import android.view.View;

import com.dalvivel.android.component.scanbot.add.ImagePreviewsAdapter;
import com.dalvivel.android.component.scanbot.add.ImagePreviewsAdapter.ImagePreviewViewHolder;

public class ImageLayoutListener implements View.OnLayoutChangeListener {
    public final ImagePreviewsAdapter adapter;
    public final ImagePreviewViewHolder viewHolder;
    public final int position;

    public ImageLayoutListener(ImagePreviewsAdapter adapter, ImagePreviewViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout pass that leaves the image view at width zero is ignored, and the listener
        // stays registered for the next pass.
        if (viewHolder.mImageView.getWidth() < 1) {
            return;
        }

        // Removing the listener before loading means loadImage runs only once, even when later
        // layout passes happen.
        v.removeOnLayoutChangeListener(this);
        adapter.loadImage(viewHolder, position);
    }
}
