/*
 * Persists a system notification as a Realm object holding an id and a text. It is built through a
 * Builder that requires the id up front and takes the text optionally. Equality and hash code use
 * only the id, and reads go through the realmGet$/realmSet$ accessors so that a Realm proxy can
 * supply stored values.
 */
package com.dalvivel.android.model;

import app.realm.SystemNotificationAccessors;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SystemNotification extends RealmObject implements SystemNotificationAccessors {
    public int id;
    public String text;

    private SystemNotification(Builder builder) {
        super();
        realmSet$id(builder.id);
        realmSet$text(builder.text);
    }

    public SystemNotification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SystemNotification that = (SystemNotification) o;
        // An exact class match is required, so a proxy and a plain instance with the same id are
        // not equal.
        return realmGet$id() == that.realmGet$id();
    }

    @Override
    public int hashCode() {
        return realmGet$id();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getText() {
        return realmGet$text();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    /**
     * Builder whose only mandatory input is the id.
     */
    public static final class Builder {
        /**
         * Final and set only in the constructor, so every built notification has an explicit id
         * while its text may stay null.
         */
        private final int id;
        private String text;

        public Builder(int id) {
            this.id = id;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public SystemNotification build() {
            return new SystemNotification(this);
        }

    }
}
