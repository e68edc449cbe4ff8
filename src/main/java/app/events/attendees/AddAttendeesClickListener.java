package app.events.attendees;

import android.view.View;
import android.widget.Toast;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;

import i.b.e0.a.a_2;

/**
 * Opens the user picker, capped by the remaining attendee slots.
 */
public final class AddAttendeesClickListener implements View.OnClickListener {
    public final EventAttendeesFragment fragment;

    public AddAttendeesClickListener(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A limit of 0 here means no cap, used when the event has no attendee limit.
        int limit = 0;
        if (fragment.mEventAttendeeLimit > 0) {
            int currentSize = fragment.attendeesAdapter.items.size();
            if (currentSize < fragment.mEventAttendeeLimit) {
                // Example: a limit of 10 with 7 attendees allows 3 more picks.
                limit = fragment.mEventAttendeeLimit - currentSize;
            } else {
                Toast.makeText(fragment.h(), R.string.message_users_add_unavailable, Toast.LENGTH_SHORT)
                    .show();
                return;
            }
        }

        // A new adapter per click means earlier picks are discarded.
        fragment.userChoiceAdapter = new UsersChoiceDialogAdapter(fragment.h(), limit);
        f.a.a.h_2.a_2 builder = new f.a.a.h_2.a_2(fragment.h());
        builder.p(R.string.title_attendees_add);
        builder.a(fragment.userChoiceAdapter, null);
        builder.m(android.R.string.ok);
        builder.k(android.R.string.cancel);
        builder.v = new AddAttendeesConfirmListener(fragment);
        builder.o();

        EventRequestPresenter presenter = (EventRequestPresenter) fragment.i0;
        int groupId = fragment.mGroupId;
        // Members load after the dialog opens; current attendees are filtered out.
        presenter.c().setMembersLoading(true);
        presenter.apiService.getGroupMembers(groupId)
            .subscribeOn(i.b.p0.a_2.b)
            .flatMap(i.b.r::fromIterable)
            .filter(new NotAttendeeFilter(presenter))
            .map(User::new)
            .toList()
            .k(a_2.a())
            .m(new MembersConsumer(presenter), new MembersErrorConsumer(presenter));
    }
}
