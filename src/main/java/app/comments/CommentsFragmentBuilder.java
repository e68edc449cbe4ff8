/*
 * Builds a CommentsFragment whose argument Bundle carries the group id and target type, plus an
 * optional target id and name set through chained setters.
 */
package app.comments;

import android.os.Bundle;

import com.dalvivel.android.component.comments.CommentsFragment;

public final class CommentsFragmentBuilder {

    public final Bundle args = new Bundle();

    public CommentsFragmentBuilder(int groupId, int type) {
        args.putInt("groupId", groupId);
        args.putInt("targetType", type);
    }

    public CommentsFragmentBuilder setTargetId(Integer targetId) {
        // The Integer is unboxed for putInt, so a null target id throws NullPointerException.
        args.putInt("targetId", targetId);
        return this;
    }

    public CommentsFragmentBuilder setTargetName(String targetName) {
        args.putString("targetName", targetName);
        return this;
    }

    public CommentsFragment build() {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
