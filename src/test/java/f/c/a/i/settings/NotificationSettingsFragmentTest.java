package f.c.a.i.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import com.dalvivel.android.component.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {

    @Test
    public void switchAndRingtoneAreKeptInPreferences() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", String.valueOf(activity.getTitle()));
        NotificationSettingsFragment fragment = (NotificationSettingsFragment) activity.fragment;

        SwitchPreferenceCompat notifications = fragment.findPreference("pref_notifications");
        notifications.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_notifications", true));

        // the picker returning no uri is the silent choice: stored empty, shown as "None"
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_notificationRingtone", null));
        assertEquals("None", String.valueOf(fragment.findPreference("pref_notificationRingtone").getSummary()));
    }
}
