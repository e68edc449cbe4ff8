package app.discussions;

import android.util.Pair;

import app.realm.q;
import app.realm.x;

import io.realm.internal.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Realm transaction body that stores a discussion and each of its replies. The Pair must hold a
 * model object first and an Iterable of model objects or null second.
 */
public final class SaveOfflineTransaction implements q.a_2 {

    public final Pair pair;

    public SaveOfflineTransaction(Pair pair) {
        this.pair = pair;
    }

    @Override public final void a(q realm) {
        realm.v((x) pair.first);
        final Iterable replies = (Iterable) pair.second;
        final i.c.i_2[] flags = new i.c.i_2[0];
        // A null reply list stores only the discussion.
        if (replies == null) {
            new ArrayList<>(0);
        } else {
            // Copies each reply into the realm
            final ArrayList list = replies instanceof Collection ? new ArrayList<>(((Collection) replies).size())
                    : new ArrayList<>();
            final HashMap map = new HashMap<>();
            final Set flagSet = Util.b(flags);
            for (x reply : (Iterable<x>) replies) {
                // Each reply goes through both calls; the copy uses an empty flag set and a shared
                // cache map.
                realm.q(reply);
                list.add(realm.r(reply, true, map, flagSet));
            }
        }
    }
}
