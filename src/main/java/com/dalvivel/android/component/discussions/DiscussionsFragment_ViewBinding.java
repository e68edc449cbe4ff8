/*
 * Binds the discussion list's recycler view and routes clicks on the add button to
 * showAddDiscussion. unbind clears the field, the click listener and the stored button.
 */
package com.dalvivel.android.component.discussions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class DiscussionsFragment_ViewBinding implements Unbinder {

    public DiscussionsFragment target;
    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    public View mAddDiscussionView;

    public DiscussionsFragment_ViewBinding(final DiscussionsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = source.findViewById(R.id.recyclerView);

        mAddDiscussionView = source.findViewById(R.id.add_discussion);
        // A debouncing listener is used so that rapid repeated taps do not each call
        // showAddDiscussion.
        mAddDiscussionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showAddDiscussion();
            }
        });
    }

    @Override
    public void unbind() {
        DiscussionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        mAddDiscussionView.setOnClickListener(null);
        mAddDiscussionView = null;
    }
}
