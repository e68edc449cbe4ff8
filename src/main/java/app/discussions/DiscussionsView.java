package app.discussions;

import com.dalvivel.android.model.Discussion;

import java.util.List;

/**
 * View contract for the discussion list.
 */
public interface DiscussionsView extends f.i.a.c.g.d_2<List<Discussion>> {

    void showDiscussion(Discussion item);

    void setCanLoadMore(boolean canLoadMore);
}
