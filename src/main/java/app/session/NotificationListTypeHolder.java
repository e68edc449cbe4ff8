package app.session;

import com.dalvivel.android.model.SystemNotification;

import java.util.LinkedList;

/**
 * Same captured type as NotificationListTypeToken.
 */
public final class NotificationListTypeHolder extends f.h.c.w.a_2<LinkedList<SystemNotification>> {}
