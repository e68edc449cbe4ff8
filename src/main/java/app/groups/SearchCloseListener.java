/*
 * Close handler for the groups dialog's search field that makes the toolbar title visible again,
 * undoing ToolbarTitleHider.
 */
package app.groups;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dalvivel.android.component.groups.GroupsDialogFragment;

public final class SearchCloseListener implements SearchView.OnCloseListener
{
    public final GroupsDialogFragment fragment;

    public SearchCloseListener(GroupsDialogFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onClose()
    {
        // Re-show the title when the search view is closed
        fragment.mToolbarTitle.setVisibility(View.VISIBLE);
        // Returning false lets SearchView keep its default close behaviour of clearing the query
        // and collapsing.
        return false;
    }
}
