/*
 * Connects the edit screen's title field and rich-text details view to the activity's fields by
 * looking each up by id in the given root view. unbind clears both fields and throws if called a
 * second time.
 */
package com.dalvivel.android.component.discussions.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.R;
import butterknife.Unbinder;

import com.dalvivel.android.widget.RichTextEditView;

public class EditDiscussionActivity_ViewBinding implements Unbinder {
  public EditDiscussionActivity target;

  public EditDiscussionActivity_ViewBinding(EditDiscussionActivity target, View source) {
    this.target = target;

    target.mTitleView = (EditText) source.findViewById(R.id.title);
    target.mDetailsView = (RichTextEditView) source.findViewById(com.rabbitsoft.s2bonline.R.id.details);
  }

  @Override
  public void unbind() {
    EditDiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the guard above.
    this.target = null;

    target.mTitleView = null;
    target.mDetailsView = null;
  }
}
