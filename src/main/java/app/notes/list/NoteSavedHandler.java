/*
 * Success handler for saving a note offline. It records the note id, stores the note in Realm and
 * persists the id set, then swaps the fresh note into the list and clears the loading state.
 */
package app.notes.list;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivel.android.component.notes.NotesAdapter;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.model.Note;

import app.ui.util.AvatarUrls;
import io.reactivex.functions.Consumer;

import java.util.Set;

public final class NoteSavedHandler implements Consumer
{
    public final NotesFragment fragment;

    public final void accept(Object note) {
        NotesFragment fragment = this.fragment;
        Note note2 = (Note)note;
        Set<Integer> offlineNoteIds = fragment.adapter.offlineNoteIds;
        // The set ignores an id that is already present, so saving the same note twice keeps one
        // entry.
        offlineNoteIds.add(note2.getId());
        // executeTransaction runs synchronously, so the note is stored before the preferences and
        // the list are updated.
        AvatarUrls.getRealm().executeTransaction(new NoteReadCallback(note2));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        String joined = AvatarUrls.joinIds(offlineNoteIds);
        // The whole id set is written again each time under "offline_notes", as one joined string.
        defaultSharedPreferences.edit().putString("offline_notes", joined).apply();
        NotesAdapter adapter = fragment.adapter;
        // Replace the adapter's copy of the saved note
        for (int i = 0; i < adapter.items.size(); ++i) {
            // Only the first matching row is replaced; if the note is not in the list, the list
            // stays unchanged.
            if (adapter.items.get(i).getId() == note2.getId()) {
                adapter.items.set(i, note2);
                adapter.notifyItemChanged(i);
                break;
            }
        }
        fragment.hideLoading();
    }

    public NoteSavedHandler(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

}
