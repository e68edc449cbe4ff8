/*
 * Fills FileViewHolder's list-row views, including the file menu button, and its three format
 * strings; unbind nulls only the view fields.
 */
package com.dalvivel.android.component.files;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class FilesAdapter$FileViewHolder_ViewBinding implements Unbinder {
  public FilesAdapter.FileViewHolder target;

  public FilesAdapter$FileViewHolder_ViewBinding(FilesAdapter.FileViewHolder target,
                                                 View source) {
    this.target = target;

    target.mRoot = (ViewGroup) source.findViewById(R.id.root);
    target.mImage = (ImageView) source.findViewById(R.id.image);
    target.mName = (TextView) source.findViewById(R.id.name);
    target.mDate = (TextView) source.findViewById(R.id.date);
    // Bound before the holder's constructor can hide it, which is why that check runs after
    // ButterKnife.bind.
    target.mFileMenuButton = (ImageButton) source.findViewById(R.id.file_menu);
    target.mOfflineIndicator = source.findViewById(R.id.offline_indicator);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once per holder. The adapter passes these strings to String.format, so their
    // placeholders must match the arguments given there.
    target.mStringLastUpdate = res.getString(R.string.text_last_update);
    target.mStringLastUpdateWithSize = res.getString(R.string.text_last_update_with_size);
    target.mStringParentDirectory = res.getString(R.string.text_parent_directory);
  }

  @Override public void unbind() {
    FilesAdapter.FileViewHolder target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mName = null;
    target.mDate = null;
    target.mFileMenuButton = null;
    target.mOfflineIndicator = null;
  }
}
