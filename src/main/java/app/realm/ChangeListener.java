/*
 * Callback with a single method, given an element and an ObjectChangeSet.
 */
package app.realm;

public interface ChangeListener<T> {
    void onChange(T element, ObjectChangeSet changeSet);
}
