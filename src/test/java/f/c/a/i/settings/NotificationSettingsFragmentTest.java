/*
 * Signs the seeded member in through the SignedIn rule, opens the settings from the main screen's
 * drawer, and checks that the notification switch and the ringtone choice are stored in the
 * default shared preferences. The settings Intent is the one the drawer action started, and the
 * test then works on the fragment that SettingsActivity holds.
 */
package f.c.a.i.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.settings.SettingsActivity;
import com.rabbitsoft.s2bonline.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.SignedIn;

/** The settings as the main screen's drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {
    /**
     * One user, one account and one group of that account with the user as its only member, so the
     * main screen has a group to show.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {}}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    @Test
    public void switchAndRingtoneAreKeptInPreferences() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The group comes from the server; waitFor idles the main looper until it is set.
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Robolectric records the started Activity without running it, and its Intent is used
        // below to build the settings screen.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals("Settings", String.valueOf(activity.getTitle()));
        NotificationSettingsFragment fragment = (NotificationSettingsFragment) activity.fragment;

        SwitchPreferenceCompat notifications = fragment.findPreference("pref_notifications");
        notifications.performClick();
        // Because the default here is true, this passes only if a false value was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_notifications", true));

        // the picker returning no uri is the silent choice: stored empty, shown as "None"
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_notificationRingtone", null));
        assertEquals("None", String.valueOf(fragment.findPreference("pref_notificationRingtone").getSummary()));
    }
}
