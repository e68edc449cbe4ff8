/*
 * Connects the five views of a group row (root, letter label, image, name and subtitle) to a
 * GroupViewHolder by looking each one up by id in the source view. On unbind it nulls those fields
 * and the stored holder.
 */
package com.dalvivel.android.component.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public GroupsAdapter.GroupViewHolder target;

  public GroupsAdapter$GroupViewHolder_ViewBinding(GroupsAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mGroupLabel = (TextView) source.findViewById(R.id.group_label);
    target.mGroupImage = (ImageView) source.findViewById(R.id.group_image);
    target.mGroupName = (TextView) source.findViewById(R.id.group_name);
    target.mGroupSubtitle = (TextView) source.findViewById(R.id.group_subtitle);
  }

  @Override
  public void unbind() {
    GroupsAdapter.GroupViewHolder target = this.target;
    // Unbind may run only once; a repeated call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mGroupLabel = null;
    target.mGroupImage = null;
    target.mGroupName = null;
    target.mGroupSubtitle = null;
  }
}
