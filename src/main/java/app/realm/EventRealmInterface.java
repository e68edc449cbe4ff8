/*
 * Declares a realmGet$ accessor for every Event property, including the nullable dateReminder and
 * the Group link, which EventProxy implements over its bound row.
 */
package app.realm;

import com.dalvivel.android.model.Group;

public interface EventRealmInterface {
    int realmGet$id();
    String realmGet$name();
    String realmGet$friendlyName();
    String realmGet$description();
    long realmGet$startDate();
    long realmGet$endDate();
    boolean realmGet$allDay();
    String realmGet$location();
    int realmGet$attendees();
    int realmGet$groupId();
    Long realmGet$dateReminder();
    String realmGet$recurrenceRule();
    String realmGet$timeZoneId();
    Group realmGet$group();
}
