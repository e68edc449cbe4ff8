/*
 * Opens the action menu for one discussion. It finds the bottom sheet in the fragment's activity
 * and builds a list menu titled with the discussion's friendly name. It then shows that menu in
 * the sheet. Item clicks go to a DiscussionMenuListener bound to the same fragment, sheet and
 * discussion.
 */
package app.discussions;

import android.util.Log;

import app.util.callback.ValueCallback2;
import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.model.Discussion;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import com.flipboard.bottomsheet.commons.MenuSheetView;

public final class ShowMenuConsumer implements ValueCallback2<Discussion> {

    public final DiscussionsFragment fragment;

    public ShowMenuConsumer(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onValue(Discussion item) {
        final BottomSheetLayout sheet = fragment.requireActivity().findViewById(R.id.bottom_sheet);
        // Without the sheet layout, the menu is skipped and only an error is logged.
        if (sheet == null) {
            Log.e(DiscussionsFragment.TAG, "No bottom sheet layout found");
            return;
        }

        final MenuSheetView list = new MenuSheetView(fragment.getActivity(), MenuSheetView.MenuType.LIST, item.getFriendlyName(), new DiscussionMenuListener(fragment, sheet, item));
        list.inflateMenu(R.menu.menu_discussion_actions);
        sheet.showWithSheetView(list, null);
    }
}
