/*
 * Binds the parent-folder row's root and name views to FileBackViewHolder, and clears them again
 * on unbind.
 */
package com.dalvivel.android.component.files;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class FilesAdapter$FileBackViewHolder_ViewBinding implements Unbinder {
  public FilesAdapter.FileBackViewHolder target;

  /**
   * Each view is looked up by id in source; an id missing from the layout leaves its field null.
   */
  public FilesAdapter$FileBackViewHolder_ViewBinding(FilesAdapter.FileBackViewHolder target,
                                                 View source) {
    this.target = target;

    target.mRoot = (ViewGroup) source.findViewById(R.id.root);
    target.mParentName = (TextView) source.findViewById(R.id.parent_name);
  }

  @Override public void unbind() {
    FilesAdapter.FileBackViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mParentName = null;
  }
}
