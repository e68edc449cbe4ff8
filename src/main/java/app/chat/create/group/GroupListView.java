/*
 * Mosby loading-content-error view whose content is a list of groups.
 */
package app.chat.create.group;

import com.dalvivel.android.model.Group;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface GroupListView extends MvpLceView<List<Group>> {
}
