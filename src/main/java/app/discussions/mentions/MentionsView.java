/*
 * View contract for the mentions screen. A discussion is the main content, and the view also has a
 * mention list, an empty state and separate loading and content switches.
 */
package app.discussions.mentions;

import com.hendraanggrian.appcompat.socialview.Mention;

import com.dalvivel.android.model.Discussion;

import java.util.List;

public interface MentionsView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<Discussion> {

    void showEmptyMentions();

    void showMentions(List<Mention> mentions);

    void hideLoading();

    void showMentionsContent();
}
