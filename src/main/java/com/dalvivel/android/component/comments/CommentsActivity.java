/*
 * Hosts the comments screen for one item in a group. It reads the group id and the target from
 * Intent extras and hands them to a CommentsFragmentBuilder. onCreate copies the extras into
 * @State fields before calling super.onCreate. createFragment then picks the first target that is
 * present from those fields.
 */
package com.dalvivel.android.component.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bundler.ParcelableBundler;
import app.comments.CommentsFragmentBuilder;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

public class CommentsActivity extends BaseToolbarFragmentActivity {

    /**
     * An id counts as present only when it is above this value, which matches the 0 that getInt
     * returns for a missing extra.
     */
    public static final int UNSET;

    static {
        UNSET = 0;
    }

    /**
     * Opens the screen for a note by id. Only the note and group extras are set, so createFragment
     * takes the note-id branch when noteId is above 0.
     */
    public static void launch(Context context, int groupId, int noteId) {
        final Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("extra_note_id", noteId);
        intent.putExtra("extra_group_id", groupId);

        context.startActivity(intent);
    }

    @State(ParcelableBundler.class)
    public int mGroupId;
    @State
    public int mNoteId;
    @State
    public int mFileId;
    @State
    public int mTaskId;
    @State
    public String mNoteName;
    @State
    public int mEventId;
    @State
    public String mEventName;

    @Override
    public Fragment createFragment() {
        // Target types: 1 event, 2 file, 3 note, 4 task
        final CommentsFragmentBuilder builder;
        // The checks run in a fixed order: file id, note id, task id, note name, event id, event
        // name. The first one present wins, e.g. file 7 and note 3 both set gives a type-2 builder
        // with target 7. If none is set, the method throws.
        if (mFileId > UNSET) {
            builder = new CommentsFragmentBuilder(mGroupId, 2);
            builder.setTargetId(mFileId);
        } else if (mNoteId > UNSET) {
            builder = new CommentsFragmentBuilder(mGroupId, 3);
            builder.setTargetId(mNoteId);
        } else if (mTaskId > UNSET) {
            builder = new CommentsFragmentBuilder(mGroupId, 4);
            builder.setTargetId(mTaskId);
        } else if (mNoteName != null) {
            builder = new CommentsFragmentBuilder(mGroupId, 3);
            builder.setTargetName(mNoteName);
        } else if (mEventId > UNSET) {
            builder = new CommentsFragmentBuilder(mGroupId, 1);
            builder.setTargetId(mEventId);
        } else if (mEventName != null) {
            builder = new CommentsFragmentBuilder(mGroupId, 1);
            builder.setTargetName(mEventName);
        } else {
            throw new IllegalStateException("No target data");
        }

        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();

        // Missing int extras read as 0 and missing names as null, which createFragment treats as
        // unset.
        if (extras != null) {
            mGroupId = extras.getInt("extra_group_id");

            mFileId = extras.getInt("extra_file_id");
            mTaskId = extras.getInt("extra_task_id");

            mNoteId = extras.getInt("extra_note_id");
            mNoteName = extras.getString("extra_note_name", null);


            mEventId = extras.getInt("extra_event_id");
            mEventName = extras.getString("extra_event_name", null);
        }

        super.onCreate(savedInstanceState);
        setTitle(R.string.action_comments);
        setBackNavigationEnabled(true);
    }
}
