/*
 * List callback for the attendee status dialog. It maps the chosen row position to a status and
 * asks the fragment's presenter to save the request with that status.
 */
package app.events.attendees;

import android.view.View;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;

import com.afollestad.materialdialogs.MaterialDialog;

public final class AttendeeStatusChoiceListener implements MaterialDialog.ListCallback {
    public final EventAttendeesFragment fragment;
    public final RequestDTO dto;

    public AttendeeStatusChoiceListener(EventAttendeesFragment fragment, RequestDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        EventRequestPresenter presenter;
        // Positions 0, 1 and 2 map to ACCEPT, DECLINE and MAYBE, so the entries of the status
        // array must keep that order; any other position does nothing.
        switch (i) {
            case 0:
                // The presenter is fetched inside each case, so a position outside 0 to 2 never
                // touches it.
                presenter = fragment.getPresenter();
                presenter.saveRequest(fragment.mGroupId, fragment.mEventId,
                        new RequestDTO.Builder(dto).status("ACCEPT").build());
                break;
            case 1:
                presenter = fragment.getPresenter();
                // Example: picking the second row (i = 1) saves the request with status DECLINE
                // for the fragment's current group and event ids.
                presenter.saveRequest(fragment.mGroupId, fragment.mEventId,
                        new RequestDTO.Builder(dto).status("DECLINE").build());
                break;
            case 2:
                presenter = fragment.getPresenter();
                presenter.saveRequest(fragment.mGroupId, fragment.mEventId,
                        new RequestDTO.Builder(dto).status("MAYBE").build());
                break;
            default:
                break;
        }
    }
}
