package app.discussions;

import android.util.Pair;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Realm transaction body that stores a discussion and each of its replies. The Pair must hold a
 * model object first and an Iterable of model objects or null second.
 */
public final class SaveOfflineTransaction implements Realm.Transaction {

    public final Pair pair;

    public SaveOfflineTransaction(Pair pair) {
        this.pair = pair;
    }

    @Override public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate((RealmModel) pair.first);
        final Iterable replies = (Iterable) pair.second;
        // A null reply list stores only the discussion; each reply is copied with a shared cache.
        realm.copyToRealmOrUpdate(replies);
    }
}
