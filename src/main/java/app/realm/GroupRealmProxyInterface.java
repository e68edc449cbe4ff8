/*
 * Declares one getter per stored Group column, so callers can read a Group's saved values without
 * knowing whether they hold a plain model or a proxy. Every flag is a primitive boolean except
 * crisisEnabled, a boxed Boolean that may come back null.
 */
package app.realm;

import com.dalvivel.android.model.Account;

/**
 * Accessors of the persisted Group fields, implemented by the model and by its Realm proxy.
 */
public interface GroupRealmProxyInterface {
    Account realmGet$account();

    boolean realmGet$activityEnabled();

    boolean realmGet$chatEnabled();

    Boolean realmGet$crisisEnabled();

    boolean realmGet$dashboardsEnabled();

    boolean realmGet$discussionsEnabled();

    boolean realmGet$eventsEnabled();

    boolean realmGet$filesEnabled();

    String realmGet$friendlyName();

    int realmGet$headerColor();

    int realmGet$id();

    String realmGet$logoUrl();

    int realmGet$members();

    String realmGet$name();

    boolean realmGet$notesEnabled();

    boolean realmGet$tasksEnabled();

    int realmGet$textColor();
}
