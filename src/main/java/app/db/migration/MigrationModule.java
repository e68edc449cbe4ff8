package app.db.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Migration of the stored data to the schema version the app opens (16, see AvatarUrls.getRealm).
 */
public class MigrationModule implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Version 16 added Group.name and Task.progress: the fields are added to the stored
        // schema, and rows stored before it get "" and 0 instead of null.
        if (oldVersion < 16) {
            schema.get("Group").addField("name", String.class).transform(AddNameDefaultMigration.instance);
            schema.get("Task").addField("progress", Integer.class).transform(AddProgressDefaultMigration.instance);
        }
    }
}
