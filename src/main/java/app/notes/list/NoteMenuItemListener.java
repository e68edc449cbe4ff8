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

import java.util.Objects;

/**
 * Handles a pick from the note options menu; every pick is reported as consumed.
 */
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
        Objects.requireNonNull(fragment);
        // The sheet is dismissed first, so it is gone before any screen opens or loading shows.
        if (sheetLayout.isSheetShowing()) {
            sheetLayout.dismissSheet(null);
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_comments) {
            CommentsActivity.start(fragment.h(), fragment.mGroup.getId(), note.getId());
        }
        else if (itemId == R.id.action_send_chat) {
            ChatListActivity.start(fragment.h(), fragment.mGroup, note);
        }
        else if (itemId == R.id.action_save_offline) {
            fragment.showLoading();
            // Fetches the note again, fills null contents, builds a Note off the main thread and
            // delivers it on the main thread to NoteSavedHandler.
            DalvivelApplication.getRetrofit(fragment.h()).create(DalvivelApiService.class).getGroupNote(note.getGroupId(), note.getId()).j(NoteDtoNormalizer.instance).j(Note::new).o(i.b.p0.a_2.b).k(i.b.e0.a.a_2.a()).m(new NoteSavedHandler(fragment), new NotesErrorHandler(fragment));
        }
        else if (itemId == R.id.action_delete) {
            // Delete goes through the presenter so the list reloads once the server confirms.
            NotesPresenter presenter = (NotesPresenter)fragment.presenter;
            presenter.c().showLoading();
            i.b.c_2 completable = presenter.apiService.deleteGroupNote(note.getGroupId(), note.getId());
            Objects.requireNonNull(presenter.schedulers);
            i.b.c_2 s = completable.j(i.b.p0.a_2.b);
            Objects.requireNonNull(presenter.schedulers);
            // On success RefreshDoneHandler hides loading and reloads; on failure the error is
            // shown.
            s.f(i.b.e0.a.a_2.a()).h(new RefreshDoneHandler(presenter), new NotesPresenterErrorHandler(presenter));
        }
        // Returning true for unknown ids as well keeps the click from falling through.
        return true;
    }

    public NoteMenuItemListener(NotesFragment fragment, BottomSheetLayout sheet, Note note)
    {
        this.fragment = fragment;
        this.sheet = sheet;
        this.note = note;
    }
}
