/*
 * Menu listener for saving: it checks the activity's title field and either returns the result or
 * marks the field with an error message.
 */
package app.discussions.edit.listeners;

import android.view.MenuItem;

import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;
import com.rabbitsoft.s2bonline.R;

public final class SaveMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final EditDiscussionActivity activity;

    public SaveMenuClickListener(EditDiscussionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // An empty title blocks saving, but whitespace-only text passes because isEmpty does not
        // trim.
        if (!activity.mTitleView.getText().toString().isEmpty()) {
            activity.returnResult();
        } else {
            activity.mTitleView.setError(activity.getString(R.string.error_task_title_empty));
        }

        // Returns true in both branches, so the click always counts as consumed.
        return true;
    }
}
