/*
 * Shows one group note rendered from its view content, reloads it from the API and saves edits
 * made in EditNoteActivity. onCreate shows the passed note at once, then calls loadData, which
 * asks NoteRepository for the note by group id and note id. The repository reports back through
 * showLoading, showContent, showError and setData. The edit button sends the current note to the
 * editor, and onActivityResult turns what comes back into a NoteDTO for saveNote.
 */
package com.dalvivel.android.component.notes.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.notes.edit.EditNoteActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Note;
import com.dalvivel.android.widget.HtmlTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rabbitsoft.s2bonline.R;

import app.notes.details.NoteDetailsHtmlListener;
import app.notes.details.NoteRemoteSource;
import app.notes.details.NoteRepository;
import app.ui.base.MvpToolbarActivity;

import org.parceler.Parcels;

/**
 * Shows one note's formatted content; the edit button opens the editor, and the edited note is
 * saved back to the group.
 */
public class NoteDetailsActivity extends MvpToolbarActivity<NoteRemoteSource, NoteRepository> implements NoteRemoteSource {

    public Group mGroup;
    public Note mNote;
    public HtmlTextView mHtmlView;
    public FloatingActionButton mFabEdit;
    public View mLoadingView;

    public static void start(Context context, Group group, Note note) {
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        intent.putExtra("extra_group", Parcels.wrap(group));
        intent.putExtra("extra_note", Parcels.wrap(note));
        context.startActivity(intent);
    }

    @Override
    public NoteRepository createPresenter() {
        return new NoteRepository(DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras must hold both a group and a note, since loadData and saveNote need both of
        // their ids.
        Bundle extras = getIntent().getExtras();
        mGroup = Parcels.unwrap(extras.getParcelable("extra_group"));
        mNote = Parcels.unwrap(extras.getParcelable("extra_note"));
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
        mHtmlView = findViewById(R.id.html_view);
        mFabEdit = findViewById(R.id.fab_edit);
        mLoadingView = findViewById(R.id.loadingView);
        mHtmlView.setOnScrollListener(new NoteDetailsHtmlListener(this));
        // The request code 0 is not checked later; the editor gets the current mNote, which a
        // reload may already have replaced.
        mFabEdit.setOnClickListener(v -> startActivityForResult(new Intent(this, EditNoteActivity.class).putExtra("extra_note", Parcels.wrap(mNote)), 0));
        setData(mNote);
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The editor sends the note back whatever the result code; no intent means it was left
        // without saving.
        if (intent != null) {
            Note note = Parcels.unwrap(intent.getExtras().getParcelable("result_note_data"));
            // Both content and editContent take the editor's edit content, and the name comes from
            // the returned note, but the id comes from mNote.
            presenter.saveNote(mGroup.getId(), mNote.getId(), new NoteDTO.Builder().friendlyName(note.getFriendlyName()).content(note.getEditContent()).editContent(note.getEditContent()).build());
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The pullToRefresh flag is ignored; the loading view is shown either way.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        mLoadingView.setVisibility(View.GONE);
        // Whatever the error, only one generic message is shown, and the throwable itself is not
        // displayed.
        Toast.makeText(this, R.string.error_message_generic, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setData(Note note) {
        // Replacing mNote means later reloads and edits use the newest note's id and content.
        mNote = note;
        setTitle(note.getFriendlyName());
        mHtmlView.setHtml(note.getViewContent());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadNote(pullToRefresh, mGroup.getId(), mNote.getId());
    }
}
