package app.files.actions;

import com.dalvivel.android.model.File;

import io.realm.Realm;

/**
 * Runs inside a Realm transaction and removes every stored entry whose id matches the given file,
 * so the offline copy is forgotten.
 */
public final class FileByIdTransaction implements Realm.Transaction {
    public final File file;
    @Override public final void execute(Realm realm) {
        File file = this.file;
        // match the stored entries by the file's id; a null id matches the entries without one.
        // Every matched row is deleted, so more than one entry with the same id is also handled.
        realm.where(File.class).equalTo("id", file.getId()).findAll().deleteAllFromRealm();
    }

    public FileByIdTransaction(File file) {
        this.file = file;
    }
}
