package app.events.attendees;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;

import f.a.a.b_2;
import f.a.a.h_2;

import i.b.a0;
import i.b.p0.a_2;

import java.util.Collection;

/**
 * Sends invitations for the users picked in the choice dialog.
 */
public final class AddAttendeesConfirmListener implements h_2.f_2 {
    public final EventAttendeesFragment fragment;

    public AddAttendeesConfirmListener(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 dialog, b_2 which) {
        EventRequestPresenter presenter = (EventRequestPresenter) fragment.i0;
        int groupId = fragment.mGroupId;
        int eventId = fragment.mEventId;
        Collection addedUsers = fragment.userChoiceAdapter.addedUsers;
        // With nothing picked the button stays enabled and no request is sent.
        if (!addedUsers.isEmpty()) {
            // The add button is disabled while the requests are in flight.
            presenter.c().setAddAttendeesEnabled(false);
            // load the current user first, then send the requests for the chosen users
            a0 currentUser = presenter.apiService.getCurrentUser().o(a_2.b);
            RequestBatchMapper mapper = new RequestBatchMapper(presenter, addedUsers, groupId, eventId);
            new i.b.j0.e.g.h_2<>(currentUser, mapper).f(i.b.e0.a.a_2.a()).b(new RequestBatchObserver(presenter));
        }
    }
}
