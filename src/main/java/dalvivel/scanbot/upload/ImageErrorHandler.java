/*
 * An RxJava error consumer for a preview row. Whatever the error, it replaces the picture with the
 * generic file-type icon, so a row whose image fails to load still shows something.
 */
package dalvivel.scanbot.upload;

import com.dalvivel.android.component.scanbot.add.ImagePreviewsAdapter.ImagePreviewViewHolder;
import com.rabbitsoft.s2bonline.R;

public final class ImageErrorHandler implements io.reactivex.functions.Consumer {
    public final ImagePreviewViewHolder viewHolder;

    public ImageErrorHandler(ImagePreviewViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void accept(Object ignored) {
        viewHolder.mImageView.setImageResource(R.drawable.ic_filetype_file);
    }
}
