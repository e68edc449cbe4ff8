package app.db.migration;

import app.realm.a0;
import app.realm.e_2;

/**
 * Migration that adds a "name" field with the default value "".
 */
public final class AddNameDefaultMigration implements a0.c_2 {
    public static final AddNameDefaultMigration instance = new AddNameDefaultMigration();

    @Override
    public void a(e_2 realm) {
        realm.a.f.a();
        realm.c("name");
        final long index = realm.a.d.s("name");
        realm.a.d.d(index, "");
    }
}
