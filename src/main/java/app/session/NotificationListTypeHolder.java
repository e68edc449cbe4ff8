/*
 * A Gson type token for a LinkedList of SystemNotification.
 */
package app.session;

import com.dalvivel.android.model.SystemNotification;

import java.util.LinkedList;

public final class NotificationListTypeHolder extends com.google.gson.reflect.TypeToken<LinkedList<SystemNotification>> {}
