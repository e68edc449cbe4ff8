/*
 * Click handler bound to one discussion row. On click it hands that discussion to the adapter's
 * menu callback. The callback is read from the adapter when the click happens, not when the
 * listener is built.
 */
package app.discussions;

import android.view.View;

import com.dalvivel.android.component.discussions.DiscussionsAdapter;
import com.dalvivel.android.model.Discussion;

public final class DiscussionActionClickListener implements View.OnClickListener {

    public final DiscussionsAdapter adapter;
    public final Discussion discussion;

    public DiscussionActionClickListener(DiscussionsAdapter adapter, Discussion discussion) {
        this.adapter = adapter;
        this.discussion = discussion;
    }

    @Override public void onClick(View v) {
        adapter.mMenuClickListener.onValue(discussion);
    }
}
