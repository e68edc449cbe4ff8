/*
 * Realm-backed model of a calendar event with its group, start and end times, all-day flag,
 * location, attendee count, reminder, recurrence rule and time zone. An Event is filled from an
 * EventDTO, from the Builder, or field by field by Event$$Parcelable. Every field passes through a
 * realmGet$/realmSet$ pair, so a RealmObjectProxy subclass that overrides them takes over storage.
 * The time zone is kept twice, as a TimeZone object and as a timeZoneId string, and getTimeZone
 * reconciles the two. Equality and hashing depend only on the id and the start date.
 */
package com.dalvivel.android.model;

import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.util.TimeZoneTypeAdapter;

import app.mapper.DeepLinkBuilder;
import com.google.gson.annotations.JsonAdapter;

import io.realm.RealmObject;
import app.realm.EventRealmInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.TimeZone;

public class Event extends RealmObject implements ComponentType, EventRealmInterface {

    public int id;

    public String name;

    public String friendlyName;

    public String description;

    public Group group;

    public long startDate;

    public long endDate;

    public boolean allDay;

    public String location;

    public int attendees;

    public int groupId;

    /**
     * Boxed so that an event without a reminder can hold null; Event$$Parcelable encodes that case
     * with a marker int.
     */
    public Long dateReminder;

    public String recurrenceRule;

    /**
     * Gson converts this field with TimeZoneTypeAdapter instead of its default reflection.
     */
    @JsonAdapter(TimeZoneTypeAdapter.class)
    public TimeZone timeZone;

    /**
     * The zone as a string id; getTimeZone falls back to it when the TimeZone object is null.
     */
    public String timeZoneId;

    public Event() {
        // Managed Realm proxies get their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies a DTO into this event. dto.getGroup() is read twice, once wrapped in a new Group and
     * once for its id, so the DTO must carry a group. The raw time-zone string is stored as
     * timeZoneId even when null, while the TimeZone object falls back to UTC in that case.
     * TimeZone.getTimeZone returns GMT for an id it does not recognise.
     */
    public Event(EventDTO dto) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(dto.getId());
        realmSet$name(dto.getName());
        realmSet$group(new Group(dto.getGroup()));
        realmSet$friendlyName(dto.getFriendlyName());
        realmSet$startDate(dto.getStartDate());
        realmSet$endDate(dto.getEndDate());
        realmSet$allDay(dto.getAllDay());
        realmSet$location(dto.getLocation());
        realmSet$attendees(dto.getAttendees());
        realmSet$description(dto.getDescription());
        realmSet$groupId(dto.getGroup().getId());
        realmSet$dateReminder(dto.getDateReminder());
        realmSet$recurrenceRule(dto.getRecurrence());
        realmSet$timeZoneId(dto.getTimeZone());
        this.timeZone = dto.getTimeZone() != null ? TimeZone.getTimeZone(dto.getTimeZone()) : TimeZone.getTimeZone("UTC");
    }

    /**
     * Reached only through Builder.build, and copies the builder's values into the fields through
     * the setters.
     */
    private Event(Builder builder) {
        realmSet$id(builder.id);
        realmSet$friendlyName(builder.friendlyName);
        realmSet$description(builder.description);
        realmSet$startDate(builder.startDate);
        realmSet$endDate(builder.endDate);
        realmSet$allDay(builder.allDay);
        realmSet$location(builder.location);
        realmSet$attendees(builder.attendees);
        realmSet$groupId(builder.groupId);
        realmSet$dateReminder(builder.dateReminder);
        realmSet$recurrenceRule(builder.recurrenceRule);
        this.timeZone = builder.timeZone;
        // timeZoneId is derived from the TimeZone's ID only when a zone was given; without one it
        // stays null, and getTimeZone then answers UTC.
        if (this.timeZone != null) {
            realmSet$timeZoneId(this.timeZone.getID());
        }
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls chain; build
     * hands the whole set to the private constructor.
     */
    public static final class Builder {
        private int id;
        private String friendlyName;
        private String description;
        private long startDate;
        private long endDate;
        private boolean allDay;
        private String location;
        private int attendees;
        private int attendeeLimit;
        private int groupId;
        private Long dateReminder;
        private String recurrenceRule;
        private TimeZone timeZone;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder friendlyName(String val) {
            friendlyName = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder startDate(long val) {
            startDate = val;
            return this;
        }

        public Builder endDate(long val) {
            endDate = val;
            return this;
        }

        public Builder allDay(boolean val) {
            allDay = val;
            return this;
        }

        public Builder location(String val) {
            location = val;
            return this;
        }

        public Builder attendees(int val) {
            attendees = val;
            return this;
        }

        public Builder attendeeLimit(int val) {
            attendeeLimit = val;
            return this;
        }

        public Builder groupId(int val) {
            groupId = val;
            return this;
        }

        public Builder dateReminder(Long val) {
            dateReminder = val;
            return this;
        }

        public Builder recurrenceRule(String val) {
            recurrenceRule = val;
            return this;
        }

        public Builder timeZone(TimeZone val) {
            timeZone = val;
            return this;
        }

        /**
         * Each call creates a new Event from the builder's current values, so one builder can
         * produce several events.
         */
        public Event build() {
            return new Event(this);
        }
    }

    /**
     * The public getters read through realmGet$ rather than the fields, so an overriding proxy
     * accessor is the one used.
     */
    public int getAttendees() {
        return realmGet$attendees();
    }

    public Long getDateReminder() {
        return realmGet$dateReminder();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    @Override
    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    @Override
    public Group getGroup() {
        return realmGet$group();
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public String getLocation() {
        return realmGet$location();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public String getRecurrenceRule() {
        return realmGet$recurrenceRule();
    }

    public long getStartDate() {
        return realmGet$startDate();
    }

    public boolean isAllDay() {
        return realmGet$allDay();
    }

    /**
     * A fixed type tag, the same for every event.
     */
    @Override
    public String getType() {
        return "event";
    }

    /**
     * Delegates to DeepLinkBuilder, passing this event.
     */
    @Override
    public String getUri() {
        return DeepLinkBuilder.buildDeepLink(this);
    }

    /**
     * Resolves the zone in three steps: the TimeZone object if set, else one looked up from
     * timeZoneId, else UTC. For example, an event with both timeZone and timeZoneId null gets UTC.
     */
    public TimeZone getTimeZone() {
        return this.timeZone != null ? this.timeZone : (realmGet$timeZoneId() != null ? TimeZone.getTimeZone(realmGet$timeZoneId()) : TimeZone.getTimeZone("UTC"));
    }

    public String getTimeZoneId() {
        return realmGet$timeZoneId();
    }

    /**
     * Two events are equal when they share an id and a start date, whatever their other fields
     * hold. The getClass comparison means an instance of a subclass is never equal to a plain
     * Event.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Event event = (Event) o;

        return realmGet$id() == event.realmGet$id() && realmGet$startDate() == event.realmGet$startDate();

    }

    /**
     * Matches equals by mixing the id and the start date with the usual 31 multiplier, folding the
     * long by XOR of its high and low halves. Example: id 7 with start date 4294967296 (2^32)
     * folds to 1, giving 31*7 + 1 = 218.
     */
    @Override
    public int hashCode() {
        int result = realmGet$id();
        result = 31 * result + (int)(realmGet$startDate() ^ (realmGet$startDate() >>> 32));
        return result;
    }

    /**
     * Plain field accessors, the single storage point that the getters, the constructors and
     * Event$$Parcelable all go through.
     */
    @Override
    public boolean realmGet$allDay() {
        return allDay;
    }

    @Override
    public int realmGet$attendees() {
        return attendees;
    }

    @Override
    public Long realmGet$dateReminder() {
        return dateReminder;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public Group realmGet$group() {
        return group;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$recurrenceRule() {
        return recurrenceRule;
    }

    @Override
    public long realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$timeZoneId() {
        return timeZoneId;
    }

    /**
     * The setters write the fields directly with no checks. Setting timeZoneId here does not
     * update the timeZone object, which getTimeZone prefers.
     */
    public void realmSet$allDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void realmSet$attendees(int attendees) {
        this.attendees = attendees;
    }

    public void realmSet$dateReminder(Long dateReminder) {
        this.dateReminder = dateReminder;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void realmSet$group(Group group) {
        this.group = group;
    }

    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$location(String location) {
        this.location = location;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$recurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public void realmSet$startDate(long startDate) {
        this.startDate = startDate;
    }

    public void realmSet$timeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
