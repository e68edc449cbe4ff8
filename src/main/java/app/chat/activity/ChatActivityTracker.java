/*
 * Counts begin and end calls. It posts ActivityStateEvent(1) when the count leaves zero and
 * ActivityStateEvent(0) when it comes back to zero.
 */
package app.chat.activity;

import app.chat.event.ActivityStateEvent;

import org.greenrobot.eventbus.EventBus;

public class ChatActivityTracker {
    public static int activeCount;

    public static void beginActivity() {
        if (activeCount == 0) {
            EventBus.getDefault().post(new ActivityStateEvent(1));
        }
        activeCount++;
    }

    public static void endActivity() {
        activeCount--;
        if (activeCount == 0) {
            EventBus.getDefault().post(new ActivityStateEvent(0));
        }
    }
}
