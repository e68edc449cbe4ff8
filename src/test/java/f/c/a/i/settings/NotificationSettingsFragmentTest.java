package f.c.a.i.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import com.rabbitsoft.s2bonline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationSettingsFragmentTest {

    @Test
    public void switchAndRingtoneAreKeptInPreferences() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SwitchPreferenceCompat notifications = fragment.findPreference("pref_notifications");
        notifications.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_notifications", true));

        // the picker returning no uri is the silent choice: stored empty, shown as "None"
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_notificationRingtone", null));
        assertEquals("None", String.valueOf(fragment.findPreference("pref_notificationRingtone").getSummary()));
    }
}
