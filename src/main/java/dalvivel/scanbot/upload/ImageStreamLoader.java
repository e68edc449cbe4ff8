/*
 * An RxJava mapping step that opens a Uri as an InputStream through the image view's content
 * resolver. A missing file throws FileNotFoundException, which RxJava passes to the stream's error
 * consumer. The returned stream then belongs to the steps downstream.
 */
package dalvivel.scanbot.upload;

import android.net.Uri;

import com.dalvivel.android.component.scanbot.add.ImagePreviewsAdapter.ImagePreviewViewHolder;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImageStreamLoader implements io.reactivex.functions.Function<Object, InputStream> {
    public final ImagePreviewViewHolder viewHolder;

    public ImageStreamLoader(ImagePreviewViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final InputStream apply(Object o) throws FileNotFoundException {
        final Uri uri = (Uri) o;
        return viewHolder.mImageView.getContext().getContentResolver().openInputStream(uri);
    }
}
