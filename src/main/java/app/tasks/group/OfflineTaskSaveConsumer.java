/*
 * Receives a freshly loaded task and keeps it for offline use. Its id joins the adapter's set of
 * offline task ids, the task is written to Realm, and the updated id set is saved to default
 * shared preferences under offline_tasks. The list is then redrawn and the progress shown before
 * the load is hidden.
 */
package app.tasks.group;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.model.Task;

import io.reactivex.functions.Consumer;

import java.util.Set;

public final class OfflineTaskSaveConsumer implements Consumer {
    public final TasksFragment fragment;

    public OfflineTaskSaveConsumer(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        final Task t = (Task) value;
        final Set<Integer> offlineTaskIds = fragment.tasksAdapter.offlineTaskIds;

        // Because the ids are kept in a Set, saving the same task twice keeps a single id, while
        // the Realm write below updates the stored copy.
        offlineTaskIds.add(t.getId());

        final io.realm.Realm realm = app.ui.util.AvatarUrls.getRealm();
        realm.executeTransaction(new OfflineTaskTransaction(t));

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        preferences.edit().putString("offline_tasks", app.ui.util.AvatarUrls.joinIds(offlineTaskIds)).apply();

        fragment.tasksAdapter.notifyDataSetChanged();
        fragment.hideProgress();
    }
}
