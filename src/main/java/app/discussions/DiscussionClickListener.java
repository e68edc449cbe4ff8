/*
 * Click handler bound to one discussion. On click it passes that discussion to the adapter's item
 * listener, which is read at click time, so the adapter's current listener is used.
 */
package app.discussions;

import android.view.View;

import com.dalvivel.android.component.discussions.DiscussionsAdapter;
import com.dalvivel.android.model.Discussion;

public final class DiscussionClickListener implements View.OnClickListener {

    public final DiscussionsAdapter adapter;
    public final Discussion discussion;

    public DiscussionClickListener(DiscussionsAdapter adapter, Discussion discussion) {
        this.adapter = adapter;
        this.discussion = discussion;
    }

    @Override public final void onClick(View view) {
        adapter.itemListener.accept(discussion);
    }
}
