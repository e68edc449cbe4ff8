package app.discussions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.dalvivel.android.component.discussions.DiscussionsFragment;
import com.dalvivel.android.model.Discussion;

import io.reactivex.functions.Consumer;

import java.util.Set;

/**
 * Success callback for the offline save. It writes the zipped discussion and replies in one
 * transaction, adds the discussion's id to the stored offline ids and then closes the loading dialog.
 */
public final class OfflineSaveSubscriber implements Consumer {

    public final DiscussionsFragment fragment;

    public OfflineSaveSubscriber(DiscussionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Pair holds the Discussion first and its reply list second, matching the order of the
     * zip.
     */
    @Override public final void accept(Object o) {
        final Pair values = (Pair) o;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        final Set<Integer> offlineIds = app.ui.util.AvatarUrls.parseIdSet(prefs.getString("offline_discussions", ""));
        offlineIds.add(((Discussion) values.first).getId());

        app.ui.util.AvatarUrls.getRealm().executeTransaction(new SaveOfflineTransaction(values));

        // The whole id set is written again, the earlier ids with the saved discussion's.
        String itemsStr = app.ui.util.AvatarUrls.joinIds(offlineIds);
        prefs.edit().putString("offline_discussions", itemsStr).apply();

        fragment.dismissDialog();
    }
}
