package app.chat;

import android.os.Build;

import app.ui.util.AvatarUrls;

import io.realm.Realm;

public class NotificationCleaner {

	/**
	 * Always 25; the SDK_INT value read below is not used.
	 */
	public static final int API_LEVEL_LIMIT;

	static {
		int sdkInt = Build.VERSION.SDK_INT;
		API_LEVEL_LIMIT = 25;
	}

	/**
	 * Deletes the stored notification messages of the given chat from the backing database.
	 */
	public static void clearNotifications(String conversationId) {

		// Runs the delete as a Realm transaction on the realm that getRealm returns.
		Realm realm = AvatarUrls.getRealm();

		realm.executeTransaction(new DeleteNotificationsTransaction(conversationId));
	}

}
