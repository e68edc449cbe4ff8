/*
 * Hosts the discussion detail screen and decides how DiscussionDetailsFragment will find its
 * discussion. onCreate fills the @State fields from a parcelled discussion in the intent extras,
 * from a link URI, or from both, and then calls the base onCreate. createFragment turns whichever
 * source it finds into fragment arguments. The fragment reads those arguments back under the same
 * keys.
 */
package com.dalvivel.android.component.discussions.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.model.Discussion;

import app.bundler.ParcelableBundler;
import app.session.AnalyticsLogger;
import app.ui.util.AvatarUrls;

import icepick.State;

import org.parceler.Parcels;

public class DiscussionDetailsActivity extends BaseToolbarFragmentActivity {

    @State(ParcelableBundler.class)
    public Discussion mDiscussion;
    @State
    public Integer mDiscussionId;
    @State
    public int mGroupId;
    @State
    public String mDiscussionName;

    /**
     * Opens the screen with a full discussion, wrapped by Parceler under the extra key that
     * onCreate unwraps.
     */
    public static void launch(Context context, Discussion discussion) {
        Intent intent = new Intent(context, DiscussionDetailsActivity.class);
        intent.putExtra("extra_discussion", Parcels.wrap(discussion));
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // The order of precedence is the object, then the numeric id, then the name. The fragment
        // derives its own id and group from a passed object, so only the object is sent here.
        if (mDiscussion != null) {
            Bundle args = new Bundle();
            args.putParcelable("arg_discussion", Parcels.wrap(mDiscussion));
            Fragment fragment = new DiscussionDetailsFragment();
            fragment.setArguments(args);
            return fragment;
        }
        if (mDiscussionId != null) {
            Bundle args = new Bundle();
            args.putInt("arg_discussion_id", mDiscussionId);
            args.putInt("arg_group_id", mGroupId);
            Fragment fragment = new DiscussionDetailsFragment();
            fragment.setArguments(args);
            return fragment;
        }
        // This is the fallback for name-based links. mDiscussionName is still null when neither
        // the extras nor the link data supplied anything.
        Bundle args = new Bundle();
        args.putString("arg_discussion_name", mDiscussionName);
        args.putInt("arg_group_id", mGroupId);
        Fragment fragment = new DiscussionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any extras bundle is checked for "extra_discussion". An intent with other extras but no
        // discussion leaves the object null and falls through to the link data.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDiscussion = Parcels.unwrap(extras.getParcelable("extra_discussion"));
            if (mDiscussion != null) {
                AnalyticsLogger.logDiscussionEvent(this, mDiscussion, "view_item");
                setTitle(mDiscussion.getFriendlyName());
            }
        }

        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // A numeric last segment of 42 with a group query of 7 gives id 42 and group 7.
                mDiscussionId = Integer.parseInt(data.getLastPathSegment());
                mGroupId = Integer.parseInt(data.getQueryParameter("group"));
            } catch (NumberFormatException ex) {
                // Either parse can fail: a non-numeric segment, or a missing group parameter,
                // since parseInt(null) throws NumberFormatException. The segment is then treated
                // as a name and the current group's id is used. If only the group parse failed,
                // mDiscussionId already holds the parsed id.
                mDiscussionName = data.getLastPathSegment();
                mGroupId = AvatarUrls.getCurrentGroup(this).getId();
            }
        }

        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
    }
}
