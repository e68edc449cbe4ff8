/*
 * Drives the notes section of MainActivity against seeded data, signed in as Anna. showNotes opens
 * the section and waits for its first refresh. Because Robolectric records started activities
 * without starting them, follow builds each requested screen by hand. write also delivers the
 * editor's result back to the caller by hand. Assertions check the fragment's adapter and flags,
 * the server's notes table, or the local Realm copy.
 */
package com.dalvivel.android.component.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.notes.details.NoteDetailsActivity;
import com.dalvivel.android.component.notes.edit.EditNoteActivity;
import com.dalvivel.android.model.Note;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.SheetItems;
import testing.SignedIn;

/** A group's notes, opened from the main screen against the server stand-in, signed in as Anna. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Notes 20 and 21 are ordinary notes with lastModified 2 and 1. Note 22 is a template with the
     * newest lastModified, 3, and must never be listed.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"Club\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 7, \"name\": \"board\", \"friendlyName\": \"Board\", \"account\": 3, \"members\": [1],"
            + " \"branding\": {}, \"components\": [\"pages\"]}],"
            + "\"notes\": [{\"id\": 20, \"group\": 7, \"friendlyName\": \"Minutes\", \"editContent\": \"<p>See https://example.org/m</p>\", \"lastModified\": 2},"
            + "{\"id\": 21, \"group\": 7, \"friendlyName\": \"Plan\", \"editContent\": \"<p>Spring</p>\", \"lastModified\": 1},"
            + "{\"id\": 22, \"group\": 7, \"friendlyName\": \"Template\", \"editContent\": \"x\", \"template\": true, \"lastModified\": 3}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    private MainActivity main;

    /** Starts the main screen and picks the notes section in its bottom navigation. */
    private NotesFragment showNotes() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotesFragment fragment = SignedIn.section(main, R.id.navigation_notes, NotesFragment.TAG);
        // Tests read the list only after the first load from the server has finished.
        SignedIn.waitFor(() -> fragment.mCacheRefreshed);
        return fragment;
    }

    private static List<String> titles(NotesFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Every item is cast to Note, so any other kind of item in the adapter would fail this
        // helper with a ClassCastException.
        fragment.adapter.items.forEach(note -> titles.add(((Note) note).getFriendlyName()));
        return titles;
    }

    private static View row(RecyclerView list, int position) {
        // Under Robolectric nothing lays the list out, so it is measured and laid out in a 1000 by
        // 4000 box to create view holders. A position that is not laid out has no holder and would
        // throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a view bound by ButterKnife and lets its debouncing listener take taps again (it does so in a message on
     * the main looper, which would otherwise be dropped at the test's end and leave later tests' taps ignored).
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The intent is only peeked, not consumed, and its target class is checked first, so a
        // wrong screen fails here rather than later.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Types a title and a body into the editor and saves, handing the result back to the screen that asked. */
    private static void write(Activity caller, String title, String html) {
        // The request is captured before the editor is built, so its intent can be matched when
        // the result is delivered below.
        ShadowActivity.IntentForResult request = shadowOf(caller).peekNextStartedActivityForResult();
        EditNoteActivity editor = follow(caller, EditNoteActivity.class);
        editor.mTitleEdit.setText(title);
        editor.mRichEdit.getRichEditor().setHtml(html);
        editor.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // Hands the editor's result code and data to the caller's onActivityResult, as the system
        // would after the editor finishes.
        shadowOf(caller).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void notesAreListedWithoutTemplatesAndOneOpensToItsContent() {
        NotesFragment fragment = showNotes();
        // Newest change first puts Minutes (2) before Plan (1), and the template is left out.
        assertEquals(List.of("Minutes", "Plan"), titles(fragment));
        // a single page: no further page is asked for
        assertTrue(fragment.mPaginationLocked);

        row(fragment.mRecyclerView, 0).performClick();
        NoteDetailsActivity details = follow(main, NoteDetailsActivity.class);
        // The details screen loads the content asynchronously.
        SignedIn.waitFor(() -> details.mNote.getViewContent() != null);
        assertEquals("Minutes", details.getTitle().toString());
        // The plain address in the stored text comes back as a link in the viewed content.
        assertTrue(details.mNote.getViewContent().endsWith("<p>See <a href=\"https://example.org/m\">https://example.org/m</a></p>"));
    }

    /** 105 notes, three pages: scrolled to its end until nothing more comes, the list shows each once, newest change first. */
    @Test
    public void scrollingToTheEndShowsEveryPageOnce() {
        List<String> newestFirst = new ArrayList<>();
        // The inserted notes get lastModified 11 to 113, all newer than the seeded 2 and 1. The
        // expected order is therefore Note 103 down to Note 1, followed by Minutes and Plan, 105
        // in all.
        for (int i = 1; i <= 103; i++) {
            signedIn.server.insert("notes", signedIn.server.gson.fromJson("{\"group\": 7, \"friendlyName\": \"Note " + i
                    + "\", \"editContent\": \"x\", \"lastModified\": " + (10 + i) + "}", JsonObject.class));
            newestFirst.add(0, "Note " + i);
        }
        newestFirst.addAll(List.of("Minutes", "Plan"));
        NotesFragment fragment = showNotes();

        // Keeps scrolling until the adapter holds 105 items; a duplicated or missing page would
        // then show up in the comparison.
        SignedIn.scrollToEnd(fragment.mRecyclerView, fragment.adapter.items::size, 105);
        assertEquals(newestFirst, titles(fragment));
        // After the last page the loading footer is hidden and no further page is requested.
        assertFalse(fragment.adapter.footerVisible);
        assertTrue(fragment.mPaginationLocked);
    }

    @Test
    public void aNewNoteSavedInTheEditorIsStoredAndListed() {
        NotesFragment fragment = showNotes();
        tap(fragment.mAddNoteFab);
        write(main, "Budget", "<p>Numbers</p>");

        SignedIn.waitFor(() -> titles(fragment).contains("Budget"));
        // The new note is expected under id 23, the one after the highest seeded id, 22, with
        // exactly the HTML typed into the editor.
        assertEquals("<p>Numbers</p>", signedIn.server.table("notes").get(23).get("editContent").getAsString());
    }

    @Test
    public void anEditedNoteIsSavedBack() {
        NotesFragment fragment = showNotes();
        row(fragment.mRecyclerView, 0).performClick();
        NoteDetailsActivity details = follow(main, NoteDetailsActivity.class);
        // Row 0 is Minutes (id 20), so the edit goes back to that note.
        details.mFabEdit.performClick();
        write(details, "Minutes", "<p>Done</p>");

        SignedIn.waitFor(() -> "<p>Done</p>".equals(details.mNote.getEditContent()));
        assertEquals("<p>Done</p>", signedIn.server.table("notes").get(20).get("editContent").getAsString());
    }

    @Test
    public void aSearchNarrowsTheList() {
        NotesFragment fragment = showNotes();
        // The search view only exists once the options menu has been created, which happens after
        // the fragment appears.
        SignedIn.waitFor(() -> fragment.searchView != null);
        // Submitting the lower-case "plan" must still match "Plan", so the search ignores case.
        fragment.searchView.setQuery("plan", true);
        SignedIn.waitFor(() -> titles(fragment).equals(List.of("Plan")));
    }

    @Test
    public void aPullShowsANoteAddedMeanwhile() {
        NotesFragment fragment = showNotes();
        // Inserted with lastModified 4, newer than every listed note, so it must come first once
        // pulled.
        signedIn.server.insert("notes", signedIn.server.gson.fromJson(
                "{\"group\": 7, \"friendlyName\": \"Agenda\", \"editContent\": \"<p>1</p>\", \"lastModified\": 4}", JsonObject.class));
        // what the swipe refresh layout calls on a pull
        fragment.onRefresh();
        SignedIn.waitFor(() -> titles(fragment).equals(List.of("Agenda", "Minutes", "Plan")));
    }

    @Test
    public void aNoteSavedOfflineIsKeptAndMarked() {
        NotesFragment fragment = showNotes();
        // Row 1 is Plan (id 21); its actions button opens a sheet, and the item is picked there by
        // its label.
        row(fragment.mRecyclerView, 1).findViewById(R.id.actions_menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_note_save_offline));

        SignedIn.waitFor(() -> fragment.adapter.offlineNoteIds.contains(21));
        assertEquals(View.VISIBLE, row(fragment.mRecyclerView, 1).findViewById(R.id.offline_indicator).getVisibility());
        // The offline copy is read from the local Realm database, not from the server.
        assertEquals("<p>Spring</p>", AvatarUrls.getRealm().where(Note.class).equalTo("id", 21).findFirst().getEditContent());
    }

    @Test
    public void leavingTheEditorAsksBeforeDiscarding() {
        NotesFragment fragment = showNotes();
        tap(fragment.mAddNoteFab);
        EditNoteActivity editor = follow(main, EditNoteActivity.class);
        // Typing a title gives the editor unsaved changes, so going back has to ask first.
        editor.mTitleEdit.setText("Draft");
        editor.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.title_dialog_save_discard), dialog.getContentView().getText().toString());
        // The editor stays open until a choice is made in the dialog.
        assertTrue(!editor.isFinishing());

        // The negative button discards the draft: the editor closes, and the server still holds
        // only the three seeded notes.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(3, signedIn.server.table("notes").size());
    }
}
