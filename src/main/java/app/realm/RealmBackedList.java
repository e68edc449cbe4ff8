/*
 * Read-only List view over an OsResults, turning each row into an object of clazz through
 * realm.get. get, size and contains check realm validity first; iteration uses ResultsIterator and
 * ResultsListIterator, which convert rows the same way get does. Each add, addAll, remove,
 * removeAll, retainAll, set and clear override throws UnsupportedOperationException, and the only
 * write is deleteAllFromRealm, which calls OsResults.nativeClear.
 */
package app.realm;

import app.realm.internal.RealmObjectProxy;
import app.realm.internal.UnmanagedRow;
import io.realm.OrderedRealmCollection;
import io.realm.internal.OsResults;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class RealmBackedList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    public final BaseRealm realm;
    public final OsResults results;
    public final Class<E> clazz;
    /**
     * className is final and set only to null in the constructor, so every realm.get call in this
     * class passes null for it.
     */
    public final String className;

    public RealmBackedList(BaseRealm realm, OsResults results, Class<E> clazz) {
        this.realm = realm;
        this.results = results;
        this.clazz = clazz;
        this.className = null;
    }

    @Override
    public E get(int index) {
        realm.checkIfValid();
        // The int index goes to results.c unchanged, and the row it returns is turned into an
        // object by realm.get.
        return realm.get(clazz, className, results.c(index));
    }

    @Override
    public int size() {
        realm.checkIfValid();

        // When results.s is false, size reports 0 without reading the results; contains uses the
        // same check.
        if (!results.s) {
            return 0;
        }

        final long size = results.d();
        // The long from results.d is clamped to fit List's int size; for example, 3,000,000,000
        // becomes 2,147,483,647.
        return (size > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) size;
    }

    @Override
    public boolean contains(Object object) {
        realm.checkIfValid();

        if (!results.s) {
            return false;
        }

        // an object whose row is already gone can never be part of the results
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).getProxyState().row == UnmanagedRow.INSTANCE) {
                return false;
            }
        }

        // Membership is a linear scan comparing each converted element with equals, so its cost
        // grows with the size of the results.
        OsResults.a_2<E> iterator = new ResultsIterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(object)) {
                return true;
            }
        }
        return false;
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();

        // size() checks validity and treats a false results.s as empty, so nativeClear runs only
        // when it reports at least one element; the return value says whether it ran.
        if (size() > 0) {
            OsResults.nativeClear(results.o);
            return true;
        }
        return false;
    }

    @Override
    public Iterator<E> iterator() {
        return new ResultsIterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return new ResultsListIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return new ResultsListIterator(location);
    }

    /**
     * The List mutators from here down all throw, so changes to the underlying rows cannot go
     * through the List interface.
     */
    @Override
    @Deprecated
    public void add(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean add(E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E remove(int location) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E set(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or 'OrderedRealmCollectionSnapshot'.");
    }

    /**
     * Converts each row the iterator yields with the same realm.get call as get(int).
     */
    public class ResultsIterator extends OsResults.a_2<E> {
        public ResultsIterator() {
            super(RealmBackedList.this.results);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.get(clazz, className, row);
        }
    }

    public class ResultsListIterator extends OsResults.b_2<E> {
        /**
         * start is passed unchanged as the position where the iterator begins; listIterator() uses
         * 0.
         */
        public ResultsListIterator(int start) {
            super(RealmBackedList.this.results, start);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.get(clazz, className, row);
        }
    }
}
