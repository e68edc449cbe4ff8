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
import f.n.a.s;

import i.b.f0.b_2;
import i.b.j0.e.g.k_2;

/**
 * Grid of square image previews for the picked or captured URIs.
 */
public class ImagePreviewsAdapter extends BaseListAdapter<Uri, RecyclerView.ViewHolder>
{
    public class ImagePreviewViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(2436)
        public ImageView mImageView;
        public b_2 disposable;
        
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
        // Width is unknown until layout; the load is deferred to a layout listener so the height
        // can copy the width.
        if(holder.mImageView.getWidth() > 0) {
            this.loadImage(holder, position);
        } else {
            holder.mImageView.addOnLayoutChangeListener(new ImageLayoutListener(this, holder, position));
        }
    }
    
    public final void loadImage(ImagePreviewViewHolder holder, int position) {
        // Makes each cell square: height equals the measured width.
        holder.mImageView.getLayoutParams().height = holder.mImageView.getWidth();
        Uri uri = items.get(position);
        // file: URIs go through the image loader; other URIs are streamed and decoded on a
        // background scheduler.
        if("file".equals(uri.getScheme())) {
            s.d().f(uri).c(holder.mImageView, null);
        } else {
            // A recycled holder may still have a load running; it is disposed so an old image
            // can't land in the new row.
            b_2 disposable = holder.disposable;
            if(disposable != null) {
                disposable.dispose();
                holder.disposable = null;
            }
            holder.disposable = new k_2<>(uri).o(i.b.p0.a_2.b).j(new ImageStreamLoader(holder)).j(BitmapFactory::decodeStream)
                    .k(i.b.e0.a.a_2.a()).m(new ImageBitmapHandler(holder), new ImageErrorHandler(holder));
        }
    }
    
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.grid_item_image;
    }
}
