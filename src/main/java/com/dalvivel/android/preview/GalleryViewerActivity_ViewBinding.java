/*
 * Binds the activity's view pager from a root view and clears it on unbind. unbind works once: it
 * nulls target, so a second call throws IllegalStateException.
 */
package com.dalvivel.android.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GalleryViewerActivity_ViewBinding implements Unbinder {
  public GalleryViewerActivity target;

  public GalleryViewerActivity_ViewBinding(GalleryViewerActivity target, View source) {
    this.target = target;

    target.mViewPager = source.findViewById(R.id.view_pager);
  }

  @Override public void unbind() {
    GalleryViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.mViewPager = null;
  }
}
