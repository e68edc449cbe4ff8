/*
 * Realm migration step that sets the progress field of each existing object to 0. The shared
 * instance holds no state.
 */
package app.db.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class AddProgressDefaultMigration implements RealmObjectSchema.Function {
    public static final AddProgressDefaultMigration instance = new AddProgressDefaultMigration();

    @Override
    public void apply(DynamicRealmObject realm) {
        realm.setInt("progress", 0);
    }
}
