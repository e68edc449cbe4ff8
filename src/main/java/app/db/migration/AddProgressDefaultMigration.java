package app.db.migration;

import app.realm.a0;
import app.realm.e_2;

/**
 * Migration that adds a "progress" field with the default value 0.
 */
public final class AddProgressDefaultMigration implements a0.c_2 {
    public static final AddProgressDefaultMigration instance = new AddProgressDefaultMigration();

    @Override
    public void a(e_2 realm) {
        realm.a.f.a();
        realm.c("progress");
        final long index = realm.a.d.s("progress");
        realm.a.d.u(index, 0);
    }
}
