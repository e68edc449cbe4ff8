/*
 * Binds and clears the account-name TextView of an account header holder. The constructor looks
 * the view up by id in the given source view and stores the holder, and unbind nulls both.
 */
package com.dalvivel.android.component.groups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public final class GroupsAccountStickyHeaderAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  public GroupsAccountStickyHeaderAdapter.AccountViewHolder target;

  public GroupsAccountStickyHeaderAdapter$AccountViewHolder_ViewBinding(GroupsAccountStickyHeaderAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    target.mAccountName = (TextView) source.findViewById(R.id.account_name);
  }

  @Override
  public void unbind() {
    GroupsAccountStickyHeaderAdapter.AccountViewHolder target = this.target;
    // A second unbind call throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountName = null;
  }
}
