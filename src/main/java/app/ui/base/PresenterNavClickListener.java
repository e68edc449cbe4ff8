/*
 * Routes a toolbar navigation click to the MvpToolbarActivity's onBackPressed, so up acts exactly
 * like Back.
 */
package app.ui.base;

import android.view.View;

public final class PresenterNavClickListener implements View.OnClickListener {
    public final MvpToolbarActivity activity;

    public PresenterNavClickListener(MvpToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
