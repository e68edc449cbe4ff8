/*
 * Shows the list of image URIs as a grid of square previews. Binding waits until the image view
 * has a width, either loading at once or through a layout listener. loadImage sets the height to
 * that width, then loads the image. File URIs go through Picasso. Other URIs are decoded on an IO
 * thread and delivered to the holder on the main thread, and any earlier decode still running for
 * that holder is disposed first.
 */
package com.dalvivel.android.component.scanbot.add;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rabbitsoft.s2bonline.R;

import dalvivel.scanbot.upload.ImageBitmapHandler;
import dalvivel.scanbot.upload.ImageErrorHandler;
import dalvivel.scanbot.upload.ImageLayoutListener;
import dalvivel.scanbot.upload.ImageStreamLoader;
import app.list.adapter.BaseListAdapter;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImagePreviewsAdapter extends BaseListAdapter<Uri, RecyclerView.ViewHolder>
{
    public class ImagePreviewViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(2436)
        public ImageView mImageView;
        /**
         * Pending decode for this holder, or null; replaced on each non-file load.
         */
        public Disposable disposable;
        
        public ImagePreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ImagePreviewViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImagePreviewViewHolder holder = (ImagePreviewViewHolder) viewHolder;
        // Before layout the width is 0, which would make a zero-height cell, so loading waits for
        // the layout listener.
        if(holder.mImageView.getWidth() > 0) {
            this.loadImage(holder, position);
        } else {
            holder.mImageView.addOnLayoutChangeListener(new ImageLayoutListener(this, holder, position));
        }
    }
    
    public final void loadImage(ImagePreviewViewHolder holder, int position) {
        // Makes the cell square, such as 540 high for a 540-wide view.
        holder.mImageView.getLayoutParams().height = holder.mImageView.getWidth();
        Uri uri = items.get(position);
        if("file".equals(uri.getScheme())) {
            Picasso.get().load(uri).into(holder.mImageView, null);
        } else {
            Disposable disposable = holder.disposable;
            // Disposing the earlier subscription stops its result from reaching a holder that now
            // shows a different position.
            if(disposable != null) {
                disposable.dispose();
                holder.disposable = null;
            }
            // ImageStreamLoader turns the URI into an input stream off the main thread, and
            // BitmapFactory decodes it there too; the bitmap, or the error, is handled on the main
            // thread.
            holder.disposable = Single.just(uri).subscribeOn(Schedulers.io()).map(new ImageStreamLoader(holder)).map(BitmapFactory::decodeStream)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageBitmapHandler(holder), new ImageErrorHandler(holder));
        }
    }
    
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.grid_item_image;
    }
}
