/*
 * Positive-button callback for the add-attendees dialog. It reads the users picked in the
 * fragment's choice adapter, disables the add button, fetches the current user, and then sends a
 * batch of requests for the picked users. Completion is reported on the main thread through
 * RequestCompletionObserver.
 */
package app.events.attendees;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public final class AddAttendeesConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final EventAttendeesFragment fragment;

    public AddAttendeesConfirmListener(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        EventRequestPresenter presenter = fragment.getPresenter();
        int groupId = fragment.mGroupId;
        int eventId = fragment.mEventId;
        Collection addedUsers = fragment.userChoiceAdapter.addedUsers;
        // If no users were picked, nothing is sent and the add button is left as it was.
        if (!addedUsers.isEmpty()) {
            presenter.getView().setAddAttendeesEnabled(false);
            // load the current user first, then send the requests for the chosen users
            Single currentUser = presenter.apiService.getCurrentUser().subscribeOn(Schedulers.io());
            // The group and event ids are read once above, before the asynchronous chain starts.
            BatchRequestFunction mapper = new BatchRequestFunction(presenter, addedUsers, groupId, eventId);
            currentUser.flatMapCompletable(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCompletionObserver(presenter));
        }
    }
}
