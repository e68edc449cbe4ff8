/*
 * Screen for creating a new discussion or editing one passed in the launching intent. The
 * discussion comes from the "extra_discussion" extra, and the title and HTML details are kept in
 * state fields that survive recreation. On save, the edited values are packed into a new
 * discussion that goes back to the caller. Back navigation finishes at once when the title is
 * empty; otherwise it asks whether to save, discard or cancel.
 */
package com.dalvivel.android.component.discussions.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import app.discussions.edit.listeners.FinishDialogCallback;
import app.discussions.edit.listeners.SaveDialogCallback;
import app.discussions.edit.listeners.SaveMenuClickListener;
import app.bundler.ParcelableBundler;
import app.ui.base.ToolbarActivity;

import butterknife.BindView;

import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.widget.RichTextEditView;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;

import icepick.State;

import org.parceler.Parcels;

public class EditDiscussionActivity extends ToolbarActivity {
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    /**
     * Null when creating. It is set from the intent extra and is also carried through saved state.
     */
    @State(ParcelableBundler.class)
    public Discussion mDiscussion;

    /**
     * Snapshot of the title and details. onSaveInstanceState fills it from the views, and it is
     * pushed back into the views on recreation.
     */
    @State
    public String mTitle;

    @State
    public String mDetails;

    @BindView(R.id.title)
    public EditText mTitleView;

    @BindView(R.id.details)
    public RichTextEditView mDetailsView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_discussion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so mDiscussion is already set while the base
        // activity runs its own setup.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable("extra_discussion");
            mDiscussion = (Discussion) Parcels.unwrap(parcelable);
        }

        super.onCreate(savedInstanceState);

        // A null discussion picks the create title; otherwise the edit title is shown.
        setTitle((mDiscussion == null) ? getString(R.string.title_create_discussion) :
                getString(R.string.title_edit_discussion));
        mDetailsView.setPlaceholder(getString(R.string.hint_discussion_details));

        setBackNavigationEnabled(true);

        // On recreation, what the user had typed is restored instead of the original discussion,
        // so unsaved edits survive rotation. With no saved state and no discussion, the fields
        // stay empty for a new entry.
        if (savedInstanceState != null) {
            mTitleView.setText(mTitle);
            mDetailsView.getRichEditor().setHtml(mDetails);
        } else if (mDiscussion != null) {
            mTitle = mDiscussion.getFriendlyName();
            mDetails = mDiscussion.getDescription();

            mTitleView.setText(mTitle);
            mDetailsView.getRichEditor().setHtml(mDetails);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_task, menu);

        MenuItem menuItem = menu.findItem(R.id.action_save);
        // The save action is handled by SaveMenuClickListener, which receives this activity.
        menuItem.setOnMenuItemClickListener(new SaveMenuClickListener(this));

        return true;
    }

    @Override
    public void onBackPressed() {
        // Only the title decides whether anything was entered; text in the details alone does not
        // bring up the prompt.
        if (mTitleView.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.message_no_data, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.title_dialog_save_discard);
            builder.positiveText(R.string.action_save);
            final MaterialDialog.Builder dialogBuilder = builder.negativeText(R.string.action_discard)
                    .neutralText(android.R.string.cancel);
            // Positive saves and negative finishes; the neutral cancel button has no callback
            // attached here.
            dialogBuilder.onPositive(new SaveDialogCallback(this));
            dialogBuilder.onNegative(new FinishDialogCallback(this));
            dialogBuilder.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view contents are copied before calling super, so the state fields hold the current
        // text when state is written out.
        mTitle = mTitleView.getText().toString();
        mDetails = mDetailsView.getRichEditor().getHtml();

        super.onSaveInstanceState(outState);
    }

    public final void returnResult() {
        Intent resultIntent = new Intent();

        // Keeps the edited discussion's id, or uses 0 for a new one. For example, editing id 42
        // returns id 42, and creating returns 0. The title and details come from the views, not
        // from the state fields.
        Discussion result = new Discussion.Builder()
                .id((mDiscussion != null) ? mDiscussion.getId() : 0)
                .friendlyName(mTitleView.getText().toString())
                .description(mDetailsView.getRichEditor().getHtml())
                .build();

        Parcelable parcelable = Parcels.wrap(result);
        resultIntent.putExtra("result_task_data", parcelable);

        // When this activity is hosted inside a parent activity, the result goes to the parent;
        // otherwise it is set on this activity.
        if (getParent() == null) {
            setResult(RESULT_CANCELED, resultIntent);
        } else {
            getParent().setResult(RESULT_CANCELED, resultIntent);
        }

        finish();
    }

}
