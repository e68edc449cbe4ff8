/*
 * Fills the five view fields of a NotesAdapter.NoteViewHolder by looking up their ids in the row
 * view, and clears them again in unbind. The constructor runs against the row view. unbind works
 * once; a second call finds target already null and throws IllegalStateException.
 */
package com.dalvivel.android.component.notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class NotesAdapter$NoteViewHolder_ViewBinding implements Unbinder {
    public NotesAdapter.NoteViewHolder target;
    
    public NotesAdapter$NoteViewHolder_ViewBinding(NotesAdapter.NoteViewHolder noteViewHolder, View view) {
        this.target = noteViewHolder;
        noteViewHolder.mRoot = (ViewGroup) view.findViewById(R.id.root);
        noteViewHolder.mTitle = (TextView) view.findViewById(R.id.title);
        noteViewHolder.mDate = (TextView) view.findViewById(R.id.date);
        noteViewHolder.mOfflineIndicator = view.findViewById(R.id.offline_indicator);
        noteViewHolder.mActionsMenu = view.findViewById(R.id.actions_menu);
    }
    
    @Override
    public void unbind() {
        NotesAdapter.NoteViewHolder noteViewHolder = this.target;
        if (noteViewHolder != null) {
            // Clearing target first sends any later unbind call to the exception below.
            this.target = null;
            noteViewHolder.mRoot = null;
            noteViewHolder.mTitle = null;
            noteViewHolder.mDate = null;
            noteViewHolder.mOfflineIndicator = null;
            noteViewHolder.mActionsMenu = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
