/*
 * Handles the two actions of a discussion's bottom-sheet menu. Saving offline closes the sheet and
 * shows a progress dialog kept in the fragment. It then fetches the discussion and its replies
 * together on an I/O thread. Back on the main thread, OfflineSaveSubscriber gets the pair and
 * DiscussionsErrorHandler gets any failure, and both close that dialog. Sending to chat opens the
 * chat list for the fragment's group and this discussion.
 */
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

import io.reactivex.Single;
import io.reactivex.Observable;

public final class DiscussionMenuListener implements MenuSheetView.OnMenuItemClickListener {

    public final DiscussionsFragment fragment;
    public final BottomSheetLayout sheet;
    public final Discussion discussion;

    public DiscussionMenuListener(DiscussionsFragment fragment, BottomSheetLayout sheet, Discussion discussion) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.discussion = discussion;
    }

    @Override public final boolean onMenuItemClick(MenuItem item) {
        final DiscussionsFragment fragment = this.fragment;
        final BottomSheetLayout sheet = this.sheet;
        final Discussion discussion = this.discussion;

        switch (item.getItemId()) {
            case R.id.action_save_offline:
                // The menu sheet is closed before the save starts.
                sheet.dismissSheet(null);

                // Any dialog still shown is closed before mDialog is overwritten, so the old one
                // is not left open without a reference.
                fragment.dismissDialog();
                final com.afollestad.materialdialogs.MaterialDialog.Builder save_offline = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity());
                save_offline.title(R.string.message_loading);
                // progress(true, 0) makes the dialog indeterminate: a spinner with no maximum.
                save_offline.progress(true, 0);
                // The dialog is stored on the fragment so both the success and error callbacks can
                // close it through dismissDialog.
                fragment.mDialog = save_offline.show();

                final DalvivelApiService apiService = DalvivelApplication.getRetrofit(fragment.getActivity()).create(DalvivelApiService.class);
                // zip waits for both requests and emits one Pair: the Discussion model first, then
                // the list of DiscussionReply models. If either request fails, the error handler
                // runs and nothing is saved.
                Single
                        .zip(apiService.getGroupDiscussion(discussion.getGroup().getId(), discussion.getId()).map(Discussion::new),
                                apiService.getGroupDiscussionReplies(discussion.getGroup().getId(), discussion.getId()).flatMap(Observable::fromIterable).map(DiscussionReply::new).toList(),
                                Pair::create
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new OfflineSaveSubscriber(fragment), new DiscussionsErrorHandler(fragment));

                break;
            case R.id.action_send_chat:
                ChatListActivity.start(fragment.getActivity(), fragment.mGroup, discussion);
                break;
        }
        // Returns true for every item, including ids neither case matches, so the click is always
        // reported as handled.
        return true;
    }
}
