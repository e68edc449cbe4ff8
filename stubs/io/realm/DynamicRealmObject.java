// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import io.realm.internal.Row;

public class DynamicRealmObject extends RealmObject {
    public final ProxyState<DynamicRealmObject> proxyState = new ProxyState<>(this);

    DynamicRealmObject(BaseRealm realm, Row row) {
        proxyState.realm = realm;
        proxyState.row = row;
        proxyState.setConstructionFinished();
    }

    public void setString(String fieldName, String value) {
        proxyState.realm.checkIfValid();
        proxyState.row.setString(proxyState.row.getColumnIndex(fieldName), value);
    }

    public void setInt(String fieldName, long value) {
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(proxyState.row.getColumnIndex(fieldName), value);
    }
}
