// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
// Results are the matching rows at the time of the query.
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final Class<E> classSpec;
    private final List<Long> rows;

    RealmResults(BaseRealm realm, Class<E> classSpec, List<Long> rows) {
        this.realm = realm;
        this.classSpec = classSpec;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(classSpec, rows.get(location), false, Collections.emptyList());
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Table table = realm.schema.getTable(classSpec);
        List<Long> sorted = new ArrayList<>(rows);
        sorted.sort(RealmQuery.comparator(table, table.getColumnIndex(fieldName), sortOrder));
        return new RealmResults<>(realm, classSpec, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (rows.isEmpty()) {
            return false;
        }
        Table table = realm.schema.getTable(classSpec);
        for (long row : rows) {
            table.moveLastOver(row);
        }
        rows.clear();
        return true;
    }
}
