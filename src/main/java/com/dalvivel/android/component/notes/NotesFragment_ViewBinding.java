/*
 * Binds NotesFragment's recycler view and add button from the fragment's layout, and sends clicks
 * on the add button to showAddTaskDialog. The debouncing listener drops rapid repeated clicks.
 * unbind clears both fields and removes the click listener. It works only once; a second call
 * throws IllegalStateException.
 */
package com.dalvivel.android.component.notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rabbitsoft.s2bonline.R;

public class NotesFragment_ViewBinding implements Unbinder {
    public NotesFragment fragment;
    public View addNoteView;
    
    public NotesFragment_ViewBinding(final NotesFragment notesFragment, View view) {
        this.fragment = notesFragment;
        notesFragment.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        View addNote = view.findViewById(R.id.add_note);
        notesFragment.mAddNoteFab = (FloatingActionButton) addNote;
        // The button is kept here so that unbind can remove its click listener.
        this.addNoteView = addNote;
        addNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notesFragment.showAddTaskDialog();
            }
        });
    }
    
    @Override
    public void unbind() {
        NotesFragment notesFragment = this.fragment;
        if (notesFragment != null) {
            // Clearing fragment first makes a second unbind reach the exception below.
            this.fragment = null;
            notesFragment.mRecyclerView = null;
            notesFragment.mAddNoteFab = null;
            this.addNoteView.setOnClickListener(null);
            this.addNoteView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
