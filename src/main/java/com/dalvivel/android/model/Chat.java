/*
 * Chat is a Realm-stored model of a chat, with an id, a name, a creation time and a changeable
 * flag. Instances come from the Builder, which can start empty, copy an existing Chat, or read a
 * JSONObject. Its build() method passes the collected values to the private constructor. The
 * getters read through the realmGet$ accessors.
 */
package com.dalvivel.android.model;

import io.realm.com_dalvivel_android_model_ChatRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat extends RealmObject implements com_dalvivel_android_model_ChatRealmProxyInterface {
    private String id;
    private String name;
    private long dateCreated;
    private boolean changeable;

    public Chat() {
        // A managed proxy needs its Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Called from Builder.build and copies all four builder values.
     */
    private Chat(Builder builder) {
        realmSet$id(builder.id);
        realmSet$name(builder.name);
        realmSet$dateCreated(builder.dateCreated);
        realmSet$changeable(builder.changeable);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getDateCreated() {
        return realmGet$dateCreated();
    }

    public boolean isChangeable() {
        return realmGet$changeable();
    }

    @Override
    public boolean realmGet$changeable() {
        return changeable;
    }

    @Override
    public long realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$changeable(boolean changeable) {
        this.changeable = changeable;
    }

    public void realmSet$dateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public static final class Builder {
        private String id;
        private String name;
        private long dateCreated;
        private boolean changeable;

        public Builder() {
        }

        /**
         * Copies every field through the accessors, so callers can change a few and build a new
         * Chat while the source stays as it was.
         */
        public Builder(Chat chat) {
            this.id = chat.realmGet$id();
            this.name = chat.realmGet$name();
            this.dateCreated = chat.realmGet$dateCreated();
            this.changeable = chat.realmGet$changeable();
        }

        /**
         * All four keys are required. JSONObject's getters throw JSONException when a key is
         * missing or its value cannot be converted, so one bad field fails the whole builder.
         * Example: {"id":"a","name":"b","dateCreated":5} without "changeable" throws.
         */
        public Builder(JSONObject json) throws JSONException {
            this.id = json.getString("id");
            this.name = json.getString("name");
            this.dateCreated = json.getLong("dateCreated");
            this.changeable = json.getBoolean("changeable");
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder dateCreated(long dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Builder changeable(boolean changeable) {
            this.changeable = changeable;
            return this;
        }

        public Chat build() {
            return new Chat(this);
        }
    }
}
