/*
 * Supplies the rows of a paged note list, each showing a note's name, its creation time as
 * relative text, an offline marker and an actions button. It builds on PagingListAdapter, using
 * its items list, itemListener and recyclerView, and gives it the row layout and the holder to
 * create for each row. The set of offline note ids is read from default shared preferences in the
 * constructor. Each bind checks the note against that set as it stands.
 */
package com.dalvivel.android.component.notes;

import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.util.AvatarUrls;
import app.util.callback.ValueCallback2;
import app.notes.list.NoteActionClickListener;
import app.notes.list.NoteClickListener;
import app.list.adapter.PagingListAdapter;

import com.dalvivel.android.model.Note;
import com.rabbitsoft.s2bonline.R;

import java.util.Set;

public class NotesAdapter extends PagingListAdapter<Note> {
    public ValueCallback2<Note> actionsListener;
    public Set<Integer> offlineNoteIds;
    public NotesAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // ids of notes stored for offline use
        this.offlineNoteIds = AvatarUrls.parseIdSet(PreferenceManager.getDefaultSharedPreferences(this.recyclerView.getContext()).getString("offline_notes", ""));
        // An empty stored value ("" default) is passed to parseIdSet when nothing has been saved
        // under "offline_notes".
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only NoteViewHolder rows are filled here; any other holder type the base adapter creates
        // is skipped.
        if (viewHolder instanceof NoteViewHolder) {
            Note item = this.items.get(position);
            NoteViewHolder noteViewHolder = (NoteViewHolder) viewHolder;
            noteViewHolder.mTitle.setText(item.getFriendlyName());
            // The creation value is passed to the long overload, which reads it as epoch
            // milliseconds and gives text such as "5 minutes ago" relative to now.
            noteViewHolder.mDate.setText(DateUtils.getRelativeTimeSpanString(item.getDateCreated()));
            // Row clicks go through NoteActionClickListener only once an itemListener has been
            // set.
            if (this.itemListener != null) {
                noteViewHolder.mRoot.setOnClickListener(new NoteActionClickListener(this, item));
            }
            // GONE frees the indicator's space for notes not stored offline.
            noteViewHolder.mOfflineIndicator.setVisibility((this.offlineNoteIds.contains(item.getId())) ? View.VISIBLE : View.GONE);
            // The actions button gets a new listener on every bind, carrying the note at this
            // position, so a reused holder acts on its current note.
            noteViewHolder.mActionsMenu.setOnClickListener(new NoteClickListener(this, item));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Each row view is wrapped in a NoteViewHolder, whose constructor binds its fields.
        return new NoteViewHolder(view);
    }
    
    @Override
    public int getLayoutRes(int viewType) {
        // Every viewType uses the same row layout.
        return R.layout.list_item_note;
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.actions_menu)
        public View mActionsMenu;
        
        @BindView(R.id.date)
        public TextView mDate;
        
        @BindView(R.id.offline_indicator)
        public View mOfflineIndicator;
        
        @BindView(R.id.root)
        public ViewGroup mRoot;
        
        @BindView(R.id.title)
        public TextView mTitle;
        
        public NoteViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above through NotesAdapter$NoteViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
