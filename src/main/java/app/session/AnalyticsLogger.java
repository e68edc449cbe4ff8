/*
 * Sends Firebase Analytics events for discussions, events, files, notes, tasks, chats and item
 * views. Each log method takes the FirebaseAnalytics instance held by the DalvivelApplication and
 * builds a Bundle with item_id and content_type. It adds group_id and account_id where the model
 * provides them, then logs the bundle under the caller's event name or view_item. Every log method
 * catches any exception and writes it to the log, so a failed analytics call never reaches the
 * caller.
 */
package app.session;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Note;
import com.dalvivel.android.model.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {
    public static final String TAG = "f.c.a.r.g";

    /**
     * The application context must be a DalvivelApplication. Otherwise the cast fails and is caught
     * like any other error.
     */
    public static void logDiscussionEvent(Context context, Discussion discussion, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            analytics.logEvent(event, buildDiscussionBundle(discussion));
        } catch (Exception e) {
            // Catching Exception also covers a null getGroup() or getAccount() inside
            // buildDiscussionBundle; the event is then dropped.
            Log.e(TAG, "Failed to log event", e);
        }
    }

    /**
     * Builds its bundle inline and sends no account_id, unlike the discussion, file, note and task
     * bundles.
     */
    public static void logEventEvent(Context context, Event entry, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(entry.getId()));
            bundle.putString("content_type", "event");
            bundle.putString("group_id", String.valueOf(entry.getGroupId()));
            analytics.logEvent(event, bundle);
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    public static void logFileEvent(Context context, File file, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            analytics.logEvent(event, buildFileBundle(file));
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    public static void logNoteEvent(Context context, Note note, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            analytics.logEvent(event, buildNoteBundle(note));
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    public static void logTaskEvent(Context context, Task task, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            analytics.logEvent(event, buildTaskBundle(task));
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    /**
     * The chat id goes in unchanged, with no group or account ids.
     */
    public static void logChatEvent(Context context, String id, String event) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            Bundle bundle = new Bundle();
            bundle.putString("item_id", id);
            bundle.putString("content_type", "chat");
            analytics.logEvent(event, bundle);
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    /**
     * A view of any item, sent with only its id and content type.
     */
    public static void logViewItem(String id, String contentType, Context context) {
        try {
            FirebaseAnalytics analytics = ((DalvivelApplication) context.getApplicationContext()).firebaseAnalytics;
            Bundle bundle = new Bundle();
            bundle.putString("item_id", id);
            bundle.putString("content_type", contentType);
            analytics.logEvent("view_item", bundle);
        } catch (Exception e) {
            Log.e(TAG, "Failed to log event", e);
        }
    }

    /**
     * Group and account are reached through getGroup().getAccount(), so both must be non-null;
     * called directly, a null one throws.
     */
    public static Bundle buildDiscussionBundle(Discussion discussion) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(discussion.getId()));
        bundle.putString("content_type", "discussion");
        bundle.putString("group_id", String.valueOf(discussion.getGroup().getId()));
        bundle.putString("account_id", String.valueOf(discussion.getGroup().getAccount().getId()));
        return bundle;
    }

    public static Bundle buildFileBundle(File file) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(file.getId()));
        // Equality is tested from the literal side, so a null content type counts as file; only
        // "@folder" becomes folder.
        String contentType = "@folder".equals(file.getContentType()) ? "folder" : "file";
        bundle.putString("content_type", contentType);
        bundle.putString("group_id", String.valueOf(file.getGroupId()));
        bundle.putString("account_id", String.valueOf(file.getAccountId()));
        return bundle;
    }

    /**
     * Unlike discussions and tasks, notes carry their group and account ids directly.
     */
    public static Bundle buildNoteBundle(Note note) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(note.getId()));
        bundle.putString("content_type", "note");
        bundle.putString("group_id", String.valueOf(note.getGroupId()));
        bundle.putString("account_id", String.valueOf(note.getAccountId()));
        return bundle;
    }

    /**
     * Same chain as discussions: the task's group and that group's account must both be set.
     */
    public static Bundle buildTaskBundle(Task task) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(task.getId()));
        bundle.putString("content_type", "task");
        bundle.putString("group_id", String.valueOf(task.getGroup().getId()));
        bundle.putString("account_id", String.valueOf(task.getGroup().getAccount().getId()));
        return bundle;
    }
}
