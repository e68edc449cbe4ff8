/*
 * An RxJava consumer that shows a decoded image in a preview row's image view. The value is cast
 * to Bitmap, so the stream it subscribes to must emit bitmaps.
 */
package dalvivel.scanbot.upload;

import android.graphics.Bitmap;

import com.dalvivel.android.component.scanbot.add.ImagePreviewsAdapter.ImagePreviewViewHolder;

public final class ImageBitmapHandler implements io.reactivex.functions.Consumer {
    public final ImagePreviewViewHolder viewHolder;

    public ImageBitmapHandler(ImagePreviewViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void accept(Object o) {
        final Bitmap bitmap = (Bitmap) o;
        viewHolder.mImageView.setImageBitmap(bitmap);
    }
}
