/*
 * Per-note callback that opens the options menu for a note in the activity's bottom sheet, with a
 * NoteMenuItemListener handling the chosen item.
 */
package app.notes.list;

import android.util.Log;

import app.util.callback.ValueCallback2;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.model.Note;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

public final class NoteMenuSheetCallback implements ValueCallback2<Note>
{
    public final NotesFragment fragment;

    public final void onValue(Note note)
    {
        // requireActivity throws if the fragment is not attached to an activity; the sheet itself
        // is looked up by id in the activity layout.
        BottomSheetLayout bottomSheetLayout = fragment.requireActivity().findViewById(R.id.bottom_sheet);
        // A layout without the bottom sheet only logs an error, and no menu is shown.
        if (bottomSheetLayout == null) {
            Log.e(NotesFragment.TAG, "No bottom sheet layout found");
            return;
        }
        // The menu is a list titled with the note's friendly name; its listener gets the sheet so
        // it can dismiss it on selection.
        com.flipboard.bottomsheet.commons.MenuSheetView bottomAlertSheet = new com.flipboard.bottomsheet.commons.MenuSheetView(fragment.getActivity(), com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, note.getFriendlyName(), new NoteMenuItemListener(fragment, bottomSheetLayout, note));
        bottomAlertSheet.inflateMenu(R.menu.menu_note_options);
        bottomSheetLayout.showWithSheetView(bottomAlertSheet, null);
    }

    public NoteMenuSheetCallback(NotesFragment fragment)
    {
        this.fragment = fragment;
    }
}
