/*
 * Runs as a Realm transaction that copies the file into the database, inserting it or updating the
 * stored object with the same primary key.
 */
package app.files.actions;

import com.dalvivel.android.model.File;

import io.realm.Realm;

public final class ShowFileShareAction implements Realm.Transaction {
    private final File file;

    public ShowFileShareAction(File file) {
        this.file = file;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(file);
    }
}
