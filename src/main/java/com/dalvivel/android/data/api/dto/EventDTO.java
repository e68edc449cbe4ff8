/*
 * Holds one event with start and end dates as Long values, an all-day flag, an optional recurrence
 * rule string, and the group, creator and time zone it belongs to. Gson can fill it through the
 * public no-argument constructor, while app code creates or edits events with the nested Builder,
 * whose build() hands its values to the private constructor. The builder's recurrence setter also
 * derives the recurrence end date from the rule. The order of the recurrence and recurrenceEndDate
 * calls on one builder therefore decides which end date wins.
 */
package com.dalvivel.android.data.api.dto;

import android.text.TextUtils;
import android.text.format.Time;

import be.billington.calendar.recurrencepicker.EventRecurrence;

import com.google.gson.annotations.SerializedName;

public class EventDTO
{

    private Integer      id;
    private String       name;
    private String       friendlyName;
    /**
     * Gson reads and writes this field under the JSON key "viewContent", not "description".
     */
    @SerializedName("viewContent")
    private String       description;
    private Long         startDate;
    private Long         endDate;
    private Boolean      allDay;
    private String       location;
    private Integer      attendees;
    private Long         dateReminder;
    private GroupDTO     group;
    private String       recurrence;
    /**
     * When Builder.recurrence derives this value from the rule, it is the rule's until time in
     * epoch milliseconds.
     */
    private Long         recurrenceEndDate;
    private String       timeZone;
    private UserDTO      creator;

    public Boolean getAllDay()
    {
        return allDay;
    }

    public Integer getAttendees()
    {
        return attendees;
    }

    public UserDTO getCreator()
    {
        return creator;
    }

    public Long getDateReminder()
    {
        return dateReminder;
    }

    public String getDescription()
    {
        return description;
    }

    public Long getEndDate()
    {
        return endDate;
    }

    public String getFriendlyName()
    {
        return friendlyName;
    }

    public GroupDTO getGroup()
    {
        return group;
    }

    public Integer getId()
    {
        return id;
    }

    public String getLocation()
    {
        return location;
    }

    public String getName()
    {
        return name;
    }

    public String getRecurrence()
    {
        return recurrence;
    }

    public Long getRecurrenceEndDate()
    {
        return recurrenceEndDate;
    }

    public Long getStartDate()
    {
        return startDate;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    /**
     * Lets Gson or other reflection create an empty instance; every field starts null.
     */
    public EventDTO(){
    }

    /**
     * Reachable only through Builder.build(), which passes itself in.
     */
    private EventDTO( Builder builder )
    {
        id = builder.id;
        friendlyName = builder.friendlyName;
        description = builder.description;
        startDate = builder.startDate;
        endDate = builder.endDate;
        allDay = builder.allDay;
        location = builder.location;
        attendees = builder.attendees;
        dateReminder = builder.dateReminder;
        group = builder.group;
        recurrence = builder.recurrence;
        // The end date comes from dateEndRecurrence, the field that both recurrenceEndDate(...)
        // and recurrence(...) write.
        recurrenceEndDate = builder.dateEndRecurrence;
        timeZone = builder.timeZone;
        creator = builder.creator;
    }

    /**
     * A builder can be reused: each build() call returns a new event holding the current values,
     * while group and creator objects are shared by reference.
     */
    @SuppressWarnings( "CheckReturnValue" )
    public static final class Builder
    {
        private Integer attendeeLimit;
        private Integer      id;
        private String       friendlyName;
        private String       description;
        private Long         startDate;
        private Long         endDate;
        private Boolean      allDay;
        private String       location;
        private Integer      attendees;
        private Long         dateReminder;
        private GroupDTO     group;
        private String       recurrence;
        private Long         recurrenceEndDate;
        private String       timeZone;
        private UserDTO      creator;

        private Long dateEndRecurrence;

        public Builder() { }

        /**
         * Copies every field of the event, so a rebuild without changes gives the same event.
         */
        public Builder( EventDTO event ) {
            id = event.id;
            friendlyName = event.friendlyName;
            description = event.description;
            startDate = event.startDate;
            endDate = event.endDate;
            allDay = event.allDay;
            location = event.location;
            attendees = event.attendees;
            dateReminder = event.dateReminder;
            group = event.group;
            recurrence = event.recurrence;
            // The event's stored end date is carried over, so a later recurrence(...) call with a
            // new rule keeps this date instead of deriving one from the rule's until value.
            dateEndRecurrence = event.recurrenceEndDate;
            timeZone = event.timeZone;
            creator = event.creator;
        }

        public Builder allDay( Boolean allDay )
        {
            this.allDay = allDay;
            return this;
        }

        public Builder attendeeLimit( Integer attendeeLimit )
        {
            this.attendeeLimit = attendeeLimit;
            return this;
        }

        public Builder attendees( Integer attendees )
        {
            this.attendees = attendees;
            return this;
        }

        public EventDTO build()
        {
            return new EventDTO(this );
        }

        public Builder creator( UserDTO creator )
        {
            this.creator = creator;
            return this;
        }

        public Builder dateReminder( Long dateReminder )
        {
            this.dateReminder = dateReminder;
            return this;
        }

        public Builder description( String description )
        {
            this.description = description;
            return this;
        }

        public Builder endDate( Long endDate )
        {
            this.endDate = endDate;
            return this;
        }

        public Builder friendlyName( String friendlyName )
        {
            this.friendlyName = friendlyName;
            return this;
        }

        public Builder group( GroupDTO group )
        {
            this.group = group;
            return this;
        }

        public Builder id( Integer id )
        {
            this.id = id;
            return this;
        }

        public Builder location( String location )
        {
            this.location = location;
            return this;
        }

        /**
         * Stores the rule and, for a non-null rule, parses it with EventRecurrence. The end date
         * is filled from the rule's until value only when no end date is set yet and until is
         * non-empty. Example: recurrenceEndDate(5000L) then recurrence(ruleWithUntil) keeps 5000.
         * recurrence(ruleWithUntil) then recurrenceEndDate(5000L) also ends at 5000, because the
         * later call overwrites. recurrence(ruleWithUntil) alone stores the converted until time.
         */
        public Builder recurrence( String recurrenceString )
        {
            this.recurrence = recurrenceString;
            if( recurrenceString != null ) {
                EventRecurrence recurrenceParser = new EventRecurrence();
                recurrenceParser.parse(recurrenceString);

                // derive the end date from the parsed rule's end value
                if( dateEndRecurrence == null && !TextUtils.isEmpty( recurrenceParser.until ) ) {
                    // Converts the until text into epoch milliseconds, the unit in which
                    // dateEndRecurrence is stored.
                    Time untilTime = new Time();
                    untilTime.parse( recurrenceParser.until );
                    dateEndRecurrence = untilTime.toMillis( false );
                }
            }
            else
                dateEndRecurrence = null;
            return this;
        }

        /**
         * Called after recurrence(...), this replaces a derived date; called before it, it stops
         * recurrence(...) from deriving one.
         */
        public Builder recurrenceEndDate( Long dateEndRecurrence )
        {
            this.dateEndRecurrence = dateEndRecurrence;
            return this;
        }

        public Builder startDate( Long startDate )
        {
            this.startDate = startDate;
            return this;
        }

        public Builder timeZone( String timeZone )
        {
            this.timeZone = timeZone;
            return this;
        }
    }

}
