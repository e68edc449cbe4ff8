/*
 * Fills FileThumbnailViewHolder's views and format strings from an inflated tile layout; unbind
 * clears the views but leaves the strings in place.
 */
package com.dalvivel.android.component.files;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class FilesAdapter$FileThumbnailViewHolder_ViewBinding implements Unbinder {
  public FilesAdapter.FileThumbnailViewHolder target;

  public FilesAdapter$FileThumbnailViewHolder_ViewBinding(FilesAdapter.FileThumbnailViewHolder target,
                                                 View source) {
    this.target = target;

    target.mRoot = (ViewGroup) source.findViewById(R.id.root);
    // The adapter loads the server thumbnail into the first image view and the content-type icon
    // into the second.
    target.mThumbnail = (ImageView) source.findViewById(R.id.image);
    target.mTypeImage = (ImageView) source.findViewById(R.id.image2);
    target.mName = (TextView) source.findViewById(R.id.name);
    target.mDate = (TextView) source.findViewById(R.id.date);
    // Kept as a plain View, since the adapter only changes its visibility.
    target.mOfflineIndicator = source.findViewById(R.id.offline_indicator);

    // The strings come from the tile view's own context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringLastUpdate = res.getString(R.string.text_last_update);
    target.mStringLastUpdateWithSize = res.getString(R.string.text_last_update_with_size);
    target.mStringParentDirectory = res.getString(R.string.text_parent_directory);
  }

  @Override public void unbind() {
    FilesAdapter.FileThumbnailViewHolder target = this.target;
    // Throws on a second call, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mThumbnail = null;
    target.mTypeImage = null;
    target.mName = null;
    target.mDate = null;
    target.mOfflineIndicator = null;
  }
}
