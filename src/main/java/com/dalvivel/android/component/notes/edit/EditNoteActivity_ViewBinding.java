/*
 * Binds the editor's title field and rich-text view by looking them up by id in the given root
 * view. unbind clears both references and the target, and a second call throws
 * IllegalStateException.
 */
package com.dalvivel.android.component.notes.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dalvivel.android.widget.RichTextEditView;
import com.rabbitsoft.s2bonline.R;

@SuppressWarnings("ALL")
public class EditNoteActivity_ViewBinding implements Unbinder {
	
	public EditNoteActivity target;
	
	public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
		this.target = target;
		target.mRichEdit = ((RichTextEditView) source.findViewById(R.id.rich_edit));
		target.mTitleEdit = ((EditText) source.findViewById(R.id.edit_title));
	}
	
	public void unbind() {
		EditNoteActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mRichEdit = null;
		target.mTitleEdit = null;
	}
	
}
