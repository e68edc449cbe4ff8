/*
 * Read accessors for seventeen stored task values: ints, longs, a boolean, strings, a boxed
 * Integer progress, and linked User, Group and TaskCategory objects. There are getters only, no
 * setters.
 */
package app.realm;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.TaskCategory;
import com.dalvivel.android.model.User;

public interface TaskRealmProxyInterface {

    int realmGet$id();

    String realmGet$name();

    String realmGet$description();

    long realmGet$dueDate();

    Integer realmGet$progress();

    String realmGet$status();

    String realmGet$recurId();

    boolean realmGet$completed();

    int realmGet$statusCode();

    String realmGet$friendlyName();

    long realmGet$lastModified();

    long realmGet$dateCreated();

    String realmGet$recurrence();

    String realmGet$timeZoneId();

    User realmGet$author();

    Group realmGet$group();

    TaskCategory realmGet$category();
}
