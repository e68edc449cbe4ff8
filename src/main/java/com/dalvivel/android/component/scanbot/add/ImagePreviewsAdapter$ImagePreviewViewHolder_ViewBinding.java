/*
 * Looks up the image view by id in the item view, stores it in the preview holder, and clears it
 * again on unbind.
 */
package com.dalvivel.android.component.scanbot.add;

import android.view.View;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class ImagePreviewsAdapter$ImagePreviewViewHolder_ViewBinding implements Unbinder
{
    public ImagePreviewsAdapter.ImagePreviewViewHolder target;
    
    public ImagePreviewsAdapter$ImagePreviewViewHolder_ViewBinding(ImagePreviewsAdapter.ImagePreviewViewHolder target, View view) {
        this.target = target;
        target.mImageView = view.findViewById(R.id.image);
    }
    
    @Override
    public void unbind() {
        ImagePreviewsAdapter.ImagePreviewViewHolder target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImageView = null;
    }
}
