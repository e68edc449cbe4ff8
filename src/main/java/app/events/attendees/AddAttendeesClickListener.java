/*
 * Click handler for adding event attendees. It first works out how many more users may still be
 * added and stops with a toast if the event is full. Otherwise it opens a user choice dialog whose
 * OK button is handled by AddAttendeesConfirmListener. It then fetches the group's members who are
 * not already attendees on an IO thread and passes the result to RequestsLoadedConsumer on the
 * main thread.
 */
package app.events.attendees;

import android.view.View;
import android.widget.Toast;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AddAttendeesClickListener implements View.OnClickListener {
    public final EventAttendeesFragment fragment;

    public AddAttendeesClickListener(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A limit of 0 is passed whenever the event has no positive attendee cap.
        int limit = 0;
        if (fragment.mEventAttendeeLimit > 0) {
            int currentSize = fragment.attendeesAdapter.items.size();
            if (currentSize < fragment.mEventAttendeeLimit) {
                // Example: a cap of 10 with 7 listed attendees gives a limit of 3; with 10 or more
                // listed, the toast shows and no dialog opens.
                limit = fragment.mEventAttendeeLimit - currentSize;
            } else {
                Toast.makeText(fragment.getActivity(), R.string.message_users_add_unavailable, Toast.LENGTH_SHORT)
                    .show();
                return;
            }
        }

        // The adapter is stored on the fragment because AddAttendeesConfirmListener later reads
        // its addedUsers.
        fragment.userChoiceAdapter = new UsersChoiceDialogAdapter(fragment.getActivity(), limit);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());
        builder.title(R.string.title_attendees_add);
        builder.adapter(fragment.userChoiceAdapter, null);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);
        builder.onPositive(new AddAttendeesConfirmListener(fragment));
        builder.show();

        EventRequestPresenter presenter = fragment.getPresenter();
        int groupId = fragment.mGroupId;
        // Loading is switched on before the member request starts.
        presenter.getView().setLoading(true);
        // The member list is flattened, members already targeted by a shown request are dropped,
        // and the rest become User objects collected into one list.
        presenter.apiService.getGroupMembers(groupId)
            .subscribeOn(Schedulers.io())
            .flatMap(Observable::fromIterable)
            .filter(new NotAttendeeFilter(presenter))
            .map(User::new)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RequestsLoadedConsumer(presenter), new RequestErrorConsumer(presenter));
    }
}
