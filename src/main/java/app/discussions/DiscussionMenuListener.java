package app.discussions;

import android.util.Pair;
import android.view.MenuItem;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import i.b.a0;
import i.b.r;

/**
 * Handles the discussion bottom-sheet menu: saving the discussion offline or sending it to a chat.
 */
public final class DiscussionMenuListener implements MenuSheetView.OnMenuItemClickListener {

    public final DiscussionsFragment fragment;
    public final BottomSheetLayout sheet;
    public final Discussion discussion;

    public DiscussionMenuListener(DiscussionsFragment fragment, BottomSheetLayout sheet, Discussion discussion) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.discussion = discussion;
    }

    /**
     * Always returns true, so every click counts as handled, including item ids that match no
     * case.
     */
    @Override public final boolean onMenuItemClick(MenuItem item) {
        final DiscussionsFragment fragment = this.fragment;
        final BottomSheetLayout sheet = this.sheet;
        final Discussion discussion = this.discussion;

        switch (item.getItemId()) {
            // The sheet is dismissed and any earlier dialog closed before the loading dialog
            // opens, so only one dialog is held in mDialog.
            case R.id.action_save_offline:
                sheet.dismissSheet(null);

                fragment.dismissDialog();
                final f.a.a.h_2.a_2 save_offline = new f.a.a.h_2.a_2(fragment.h());
                save_offline.p(R.string.message_loading);
                save_offline.n(true, 0);
                fragment.mDialog = save_offline.o();

                final DalvivelApiService apiService = DalvivelApplication.getRetrofit(fragment.h()).create(DalvivelApiService.class);
                // Zips the discussion with its full reply list into a Pair. If either request
                // fails, the error handler runs and nothing is saved.
                a0
                        .r(apiService.getGroupDiscussion(discussion.getGroup().getId(), discussion.getId()).j(Discussion::new),
                                apiService.getGroupDiscussionReplies(discussion.getGroup().getId(), discussion.getId()).flatMap(r::fromIterable).map(DiscussionReply::new).toList(),
                                Pair::create
                        )
                        .o(i.b.p0.a_2.b)
                        .k(i.b.e0.a.a_2.a())
                        .m(new OfflineSaveSubscriber(fragment), new DiscussionsErrorHandler(fragment));

                break;
            case R.id.action_send_chat:
                ChatListActivity.start(fragment.h(), fragment.mGroup, discussion);
                break;
        }
        return true;
    }
}
