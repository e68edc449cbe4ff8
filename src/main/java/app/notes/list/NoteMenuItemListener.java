/*
 * Bottom-sheet menu handler for one note. It closes the sheet and then branches on the chosen item
 * id. Comments and send-to-chat open other screens. Save-offline fetches the note again,
 * normalizes it and hands it to NoteSavedHandler or NotesErrorHandler on the main thread. Delete
 * calls the API through the presenter and then refreshes the list with RefreshDoneHandler, or
 * reports the failure with NotesPresenterErrorHandler.
 */
package app.notes.list;

import android.view.MenuItem;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.comments.CommentsActivity;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Note;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class NoteMenuItemListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener
{
    public final NotesFragment fragment;
    public final BottomSheetLayout sheet;
    public final Note note;

    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        NotesFragment fragment = this.fragment;
        BottomSheetLayout sheetLayout = this.sheet;
        Note note = this.note;
        // A null fragment fails here with a NullPointerException, before the sheet is touched or
        // any action starts.
        Objects.requireNonNull(fragment);
        // The sheet is closed first, so the loading state or the new screen is not covered by the
        // menu.
        if (sheetLayout.isSheetShowing()) {
            sheetLayout.dismissSheet(null);
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_comments) {
            CommentsActivity.launch(fragment.getActivity(), fragment.mGroup.getId(), note.getId());
        }
        else if (itemId == R.id.action_send_chat) {
            ChatListActivity.start(fragment.getActivity(), fragment.mGroup, note);
        }
        else if (itemId == R.id.action_save_offline) {
            fragment.showLoading();
            // The DTO is normalized before it is wrapped as a Note, so null contents reach the
            // Note constructor as empty strings; the network call runs on the io scheduler and
            // both handlers run on the main thread.
            DalvivelApplication.getRetrofit(fragment.getActivity()).create(DalvivelApiService.class).getGroupNote(note.getGroupId(), note.getId()).map(NoteDtoNormalizer.instance).map(Note::new).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoteSavedHandler(fragment), new NotesErrorHandler(fragment));
        }
        else if (itemId == R.id.action_delete) {
            // Delete goes through the presenter's API service and view, so success and failure are
            // handled at presenter level rather than on the fragment.
            NotesPresenter presenter = (NotesPresenter)fragment.getPresenter();
            presenter.getView().showLoading();
            Completable completable = presenter.apiService.deleteGroupNote(note.getGroupId(), note.getId());
            Completable s = completable.subscribeOn(Schedulers.io());
            s.observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshDoneHandler(presenter), new NotesPresenterErrorHandler(presenter));
        }
        // True is returned for every item id, including ids that match no branch, so each click
        // counts as handled.
        return true;
    }

    public NoteMenuItemListener(NotesFragment fragment, BottomSheetLayout sheet, Note note)
    {
        this.fragment = fragment;
        this.sheet = sheet;
        this.note = note;
    }
}
