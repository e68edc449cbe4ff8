/*
 * Stores one chat message as a Realm object: its sender, body, delivery id, and a formatted date,
 * time and epoch timestamp for when it was received. Instances come from the DTO constructor, from
 * the Builder filled from a received JSON object, or from the Builder filled field by field and
 * passed to the private constructor. The DTO and JSON paths both derive platform tags from the
 * deliveryId prefix and format the receipt date in the device's short date and time styles.
 * Getters go through the realmGet$ accessors, while equality depends on deliveryId alone.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.ChatMessageDTO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.util.ISO8601Utils;

import app.realm.ChatMessageModel;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ChatMessage extends RealmObject implements ChatMessageModel {

    private String id;

    private String conversation;

    private String deliveryId;

    private String body;

    private String sourceName, sourceId;
    private String timeStr, dateStr;
    private boolean update;

    private long timestamp;

    // properties has no realmGet$ or realmSet$ accessor, so getProperties reads the field
    // directly.
    private Set<String> properties;

    public ChatMessage() {
        // A Realm proxy subclass gets its object context injected at construction, so its
        // accessors can reach the stored data.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Each getter calls its realmGet$ method rather than reading the field, so a proxy that
    // overrides the accessor serves the value.
    public String getBody() {
        return realmGet$body();
    }

    public String getConversation() {
        return realmGet$conversation();
    }

    public String getDateStr() {
        return realmGet$dateStr();
    }

    public String getDeliveryId() {
        return realmGet$deliveryId();
    }

    public String getId() {
        return realmGet$id();
    }

    public Set<String> getProperties() {
        return properties;
    }

    public String getSourceId() {
        return realmGet$sourceId();
    }

    public String getSourceName() {
        return realmGet$sourceName();
    }

    public String getTimeStr() {
        return realmGet$timeStr();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public boolean isUpdate() {
        return realmGet$update();
    }

    public ChatMessage(ChatMessageDTO dto) {

        this.id = dto.getId();
        this.body = dto.getBody();
        this.deliveryId = dto.getDeliveryId();
        this.conversation = dto.getConversation();

        this.sourceId = dto.getSource().getId();
        this.sourceName = dto.getSource().getName();

        // The tags below are added to the set taken from the DTO, so deliveryId must not be null.
        // A delivery id starting with android: adds mobile and android, one starting with ios:
        // adds mobile and ios, and any other prefix adds nothing.
        this.properties = dto.getProperties();

        if (deliveryId.startsWith("android:")) {
            properties.add("mobile");
            properties.add("android");
        } else if (deliveryId.startsWith("ios:")) {
            properties.add("mobile");
            properties.add("ios");
        }

        // Both formats use the default locale's SHORT style, so dateStr and timeStr depend on the
        // device locale and time zone. timestamp keeps the exact epoch milliseconds.
        DateFormat dateFormat, timeFormat;
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        this.dateStr = dateFormat.format(dto.getDateReceived());
        this.timeStr = timeFormat.format(dto.getDateReceived());
        this.timestamp = dto.getDateReceived().getTime();

    }

    // Two messages are equal exactly when their delivery ids are equal, or both are null. id, body
    // and every other field are ignored, so two copies of one delivery compare equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage chatMessage = (ChatMessage) o;

        return getDeliveryId() != null ? getDeliveryId().equals(chatMessage.getDeliveryId()) : chatMessage.getDeliveryId() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal messages share a hash code, and a null delivery
        // id hashes to 0.
        return getDeliveryId() != null ? getDeliveryId().hashCode() : 0;
    }

    // Copies every Builder field as is, with nothing derived, so the caller must set dateStr,
    // timeStr and timestamp to agree with each other.
    private ChatMessage(Builder builder) {
        id = builder.id;
        conversation = builder.conversation;
        deliveryId = builder.deliveryId;
        body = builder.body;
        sourceName = builder.sourceName;
        sourceId = builder.sourceId;
        timeStr = builder.timeStr;
        dateStr = builder.dateStr;
        update = builder.update;
        timestamp = builder.timestamp;
        properties = builder.properties;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$conversation() {
        return conversation;
    }

    public void realmSet$conversation(String conversation) {
        this.conversation = conversation;
    }

    @Override
    public String realmGet$deliveryId() {
        return deliveryId;
    }

    public void realmSet$deliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public String realmGet$sourceName() {
        return sourceName;
    }

    public void realmSet$sourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String realmGet$sourceId() {
        return sourceId;
    }

    public void realmSet$sourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String realmGet$timeStr() {
        return timeStr;
    }

    public void realmSet$timeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    @Override
    public String realmGet$dateStr() {
        return dateStr;
    }

    public void realmSet$dateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    @Override
    public boolean realmGet$update() {
        return update;
    }

    public void realmSet$update(boolean update) {
        this.update = update;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Builder {
        private String id;
        private String conversation;
        private String deliveryId;
        private String body;
        private String sourceName;
        private String sourceId;
        private String timeStr;
        private String dateStr;
        private boolean update;
        private long timestamp;
        /**
         * Starts as an empty set, so a message built with the no-argument Builder and no
         * properties call gets an empty set rather than null.
         */
        private Set<String> properties = new HashSet<>();

        /**
         * Every key read here must be present with a string value. source must be an object with
         * name and id, and properties must be an array.
         */
        public Builder(JsonObject received) throws JSONException {

            id = received.get("id").getAsString();
            conversation = received.get("conversation").getAsString();
            deliveryId = received.get("deliveryId").getAsString();
            body = received.get("body").getAsString();
            sourceName = received.get("source").getAsJsonObject().get("name").getAsString();
            sourceId = received.get("source").getAsJsonObject().get("id").getAsString();
            properties = new HashSet<>();
            if (deliveryId.startsWith("android:")) {
                properties.add("mobile");
                properties.add("android");
            } else if (deliveryId.startsWith("ios:")) {
                properties.add("mobile");
                properties.add("ios");
            }

            // Entries from the JSON array join the tags derived above. Because this is a Set, a
            // repeated value such as mobile is kept only once.
            for (JsonElement i : received.get("properties").getAsJsonArray()) {
                properties.add(i.getAsString());
            }

            DateFormat dateFormat, timeFormat;
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

            // If dateReceived cannot be parsed, the error is printed, dateStr and timeStr stay
            // null and timestamp stays 0, while the rest of the message is still built.
            try {
                Date date = ISO8601Utils.parse(received.get("dateReceived").getAsString(), new ParsePosition(0));
                dateStr = dateFormat.format(date);
                timeStr = timeFormat.format(date);
                timestamp = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        public Builder() {
        }

        public Builder deliveryId(String val) {
            deliveryId = val;
            return this;
        }

        public Builder body(String val) {
            body = val;
            return this;
        }

        /**
         * build can be called more than once. Each resulting message refers to the same properties
         * set the Builder holds.
         */
        public ChatMessage build() {
            return new ChatMessage(this);
        }

        public Builder sourceName(String val) {
            sourceName = val;
            return this;
        }

        public Builder sourceId(String val) {
            sourceId = val;
            return this;
        }

        public Builder timeStr(String val) {
            timeStr = val;
            return this;
        }

        public Builder dateStr(String val) {
            dateStr = val;
            return this;
        }

        public Builder update(boolean val) {
            update = val;
            return this;
        }

        public Builder timestamp(long val) {
            timestamp = val;
            return this;
        }

        public Builder properties(Set<String> val) {
            properties = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder conversation(String val) {
            conversation = val;
            return this;
        }
    }
}
