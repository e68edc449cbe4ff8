// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
// The "native pointers" the proxies pass around are handles into this registry.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class NativeContext {
    private static final List<Object> objects = new ArrayList<>();

    public static synchronized long add(Object object) {
        objects.add(object);
        return objects.size() - 1;
    }

    public static synchronized Object get(long ptr) {
        return objects.get((int) ptr);
    }

    public static synchronized void remove(long ptr) {
        objects.set((int) ptr, null);
    }
}
