/*
 * Routes a toolbar navigation click to the ToolbarActivity's back handling, so the up arrow acts
 * like Back.
 */
package app.ui.base;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final ToolbarActivity activity;

    public NavClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
