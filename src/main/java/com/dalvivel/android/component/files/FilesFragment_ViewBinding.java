/*
 * Wires FilesFragment's recycler view and add-file button, routing taps on the button to
 * showAddFileMenuSheet; unbind removes that listener and nulls the fields.
 */
package com.dalvivel.android.component.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rabbitsoft.s2bonline.R;

public class FilesFragment_ViewBinding implements Unbinder {
  public FilesFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after the fragment's own
   * field has been cleared.
   */
  public View viewAddFile;

  public FilesFragment_ViewBinding(final FilesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    view = source.findViewById(R.id.add_file);
    target.mAddFileFab = (FloatingActionButton) view;
    viewAddFile = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the current one has
    // finished dispatching, so a quick double tap opens the sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.showAddFileMenuSheet();
      }
    });
  }

  @Override public void unbind() {
    FilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddFileFab = null;

    viewAddFile.setOnClickListener(null);
    viewAddFile = null;
  }
}
