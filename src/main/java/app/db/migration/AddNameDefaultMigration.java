/*
 * Realm migration step that sets the name field of each existing object to the empty string
 * instead of leaving it null.
 */
package app.db.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class AddNameDefaultMigration implements RealmObjectSchema.Function {
    public static final AddNameDefaultMigration instance = new AddNameDefaultMigration();

    @Override
    public void apply(DynamicRealmObject realm) {
        realm.setString("name", "");
    }
}
