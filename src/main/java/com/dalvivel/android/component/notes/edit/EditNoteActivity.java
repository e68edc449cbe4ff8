/*
 * Edits one note's title and rich-text HTML and hands the result back to the caller as a
 * Parcels-wrapped Note. The note arrives in the launch intent, fills the views on a fresh start,
 * and is replaced by the saved mTitle and mContent after recreation. The save menu item and the
 * back dialog's save listener both go through saveNote, which validates, builds the result and
 * finishes.
 */
package com.dalvivel.android.component.notes.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dalvivel.android.model.Note;
import com.dalvivel.android.widget.RichTextEditView;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.notes.edit.EditNoteDiscardListener;
import app.notes.edit.EditNoteSaveListener;
import app.ui.base.ToolbarActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.AvatarUrls;

import icepick.State;

import org.parceler.Parcels;

public class EditNoteActivity extends ToolbarActivity {

    /**
     * mTitle and mContent mirror the views only at save points (saveNote and onSaveInstanceState),
     * not on every keystroke.
     */
    @State @Nullable public String mTitle;
    @State @Nullable public String mContent;
    @State(ParcelableBundler.class) @Nullable public Note mNote;
    @BindView(R.id.edit_title) public EditText mTitleEdit;
    @BindView(R.id.rich_edit)  public RichTextEditView mRichEdit;

    @Override public int getLayoutResId() {
        return R.layout.activity_edit_note;
    }

    @SuppressWarnings("unchecked")
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The note is unwrapped before super.onCreate runs, so mNote is already set whichever
            // branch below is taken.
            mNote = (Note) Parcels.unwrap(bundle.getParcelable("extra_note"));
        }
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_note);
        setBackNavigationEnabled(true);
        // After recreation, the HTML and title captured in onSaveInstanceState refill the views,
        // so unsaved edits survive. Only a fresh start copies from the note.
        if (savedInstanceState != null) {
            mRichEdit.getRichEditor().setHtml(mContent);
            mTitleEdit.setText(mTitle);
        } else if (mNote != null) {
            mRichEdit.getRichEditor().setHtml(mNote.getEditContent());
            mTitleEdit.setText(mNote.getFriendlyName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveNote();
        }
        // This returns true for every item, handled or not.
        return true;
    }

    /**
     * Rejects an empty title or body with a toast and stays open. Otherwise it builds a new Note
     * whose id is kept from the edited note (for example 42 stays 42) or is 0 when there was none.
     * The same HTML is stored as both edit and view content.
     */
    public final void saveNote() {
        AvatarUrls.hideKeyboard(this);
        mTitle = mTitleEdit.getText().toString();
        mContent = mRichEdit.getRichEditor().getHtml();
        if (TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, R.string.error_note_content_empty, Toast.LENGTH_LONG).show();
            return;
        }
        final Intent result = new Intent();
        mTitle = mTitleEdit.getText().toString();
        mContent = mRichEdit.getRichEditor().getHtml();
        Note.Builder noteBuilder = new Note.Builder();
        final Note note = noteBuilder.id((mNote == null) ? 0 : mNote.getId())
          .friendlyName(mTitle)
          .editContent(mContent)
          .viewContent(mContent)
          .build();
        result.putExtra("result_note_data", Parcels.wrap(note));
        if (getParent() == null) {
            // The result is sent with RESULT_CANCELED in both branches, so a caller has to read
            // "result_note_data" rather than test for RESULT_OK. When this activity is embedded,
            // the result goes to the parent.
            setResult(Activity.RESULT_CANCELED, result);
        } else {
            getParent().setResult(Activity.RESULT_CANCELED, result);
        }
        finish();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The fields are refreshed from the views before super runs, so the saved state holds the
        // latest edits.
        mTitle = mTitleEdit.getText().toString();
        mContent = mRichEdit.getRichEditor().getHtml();
        super.onSaveInstanceState(outState);
    }

    @Override public void onBackPressed() {
        // Ask whether to save or discard the note before leaving
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.title_dialog_save_discard);
        builder.positiveText(R.string.action_save);
        MaterialDialog.Builder dialogBuilder = builder
          .negativeText(R.string.action_discard)
          .neutralText(android.R.string.cancel);
        // Save and discard are handled by listener objects holding this activity. The neutral
        // Cancel button has no callback, and super.onBackPressed is never called, so leaving the
        // screen depends on those listeners.
        dialogBuilder.onPositive(new EditNoteSaveListener(this));
        dialogBuilder.onNegative(new EditNoteDiscardListener(this));
        dialogBuilder.show();
    }

}
