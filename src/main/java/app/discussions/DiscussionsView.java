/*
 * View contract for the discussion list. It can also show one discussion and lock or unlock
 * further paging.
 */
package app.discussions;

import com.dalvivel.android.model.Discussion;

import java.util.List;

public interface DiscussionsView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<Discussion>> {

    void showDiscussion(Discussion item);

    /**
     * PageLoadedConsumer calls this with true when a page reports no more pages.
     */
    void setPaginationLocked(boolean paginationLocked);
}
