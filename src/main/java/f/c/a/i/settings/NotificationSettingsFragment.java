/*
 * Notification settings screen built from the notification_settings XML. Below API 26 the user
 * picks a notification ringtone through the system picker, the result is stored in shared
 * preferences under pref_notificationRingtone, and the change listener refreshes the ringtone
 * summary. From API 26 on, an entry that opens the system notification settings for the app is
 * shown instead. Listeners are registered in onStart and removed in onStop, so changes are tracked
 * only while the screen is started.
 */
package f.c.a.i.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.Preference;

import com.rabbitsoft.s2bonline.R;

public class NotificationSettingsFragment extends com.takisoft.preferencex.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.notification_settings, rootKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on the ringtone and vibration preferences are turned off,
            // the system notification settings are offered instead
            findPreference("pref_notificationRingtone").setEnabled(false);
            findPreference("pref_notificationRingtone").setVisible(false);
            findPreference("pref_notificationVibration").setEnabled(false);
            findPreference("pref_notificationVibration").setVisible(false);
            
            findPreference("pref_notifications").setVisible(true);
            findPreference("pref_notifications").setEnabled(true);
        } else {
            // Initial summary for the ringtone preference
            findPreference("pref_notificationRingtone").setSummary(describeRingtone(getPreferenceManager().getSharedPreferences()));

            // Below API 26 the entry that opens the system notification settings is hidden and
            // disabled, so the ringtone preference is used instead.
            findPreference("pref_notifications").setVisible(false);
            findPreference("pref_notifications").setEnabled(false);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Only the two keys below are handled here, and any other preference falls through to the
        // base class.
        switch (preference.getKey()) {
            case "pref_notificationRingtone": {
                // Request code 1 is matched again in onActivityResult, which handles only this
                // value.
                final int RINGTONE_REQUEST_CODE = 1;

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                // The picker lists notification sounds and offers both a default entry, which
                // points at the system default notification URI, and a silent entry.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);

                // The existing URI tells the picker which entry to mark. No stored value marks the
                // system default, and an empty stored value passes a null URI, the same null the
                // picker returns for silent. Any other value is parsed as the stored URI.
                String currentRingtone = getPreferenceManager().getSharedPreferences().getString("pref_notificationRingtone", null);
                if (currentRingtone != null) {
                    if (currentRingtone.length() == 0)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Parcelable)null);
                    else
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(currentRingtone));
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                }

                // resolveActivity checks that some activity handles the picker intent. Without
                // one, a short generic error toast is shown instead.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(intent, RINGTONE_REQUEST_CODE);
                } else {
                    Toast.makeText(getActivity(), R.string.error_message_generic_light, Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the click as handled, so the base class does not process it
                // as well.
                return true;
            }
            case "pref_notifications": {
                Context context = getActivity();
                // getActivity() is null while the fragment is detached. In that case nothing
                // opens, but the click still counts as handled.
                if (context != null) {
                    String packageName = context.getPackageName();
                    ApplicationInfo applicationInfo = context.getApplicationInfo();

                    Intent i = new Intent();
                    // The package is given under app_package, together with app_uid, and also
                    // under Settings.EXTRA_APP_PACKAGE, so the settings screen receives it
                    // whichever of these keys it reads.
                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    i.putExtra("app_package", packageName);
                    i.putExtra("app_uid", applicationInfo.uid);
                    i.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                    startActivity(i);
                }
                return true;
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * Builds the ringtone summary from the stored URI string. A missing key falls back to the
     * default notification ringtone URI, and an empty string yields None. Any other string is
     * parsed and resolved to the ringtone's title through RingtoneManager. So the summary reads
     * None after silent is picked, while before any choice it shows the default sound's title.
     */
    public final String describeRingtone(final SharedPreferences preferences) {
        String uriString = preferences.getString("pref_notificationRingtone", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
        if (uriString.isEmpty()) {
            return "None";
        } else {
            return RingtoneManager.getRingtone(getActivity(), Uri.parse(uriString)).getTitle(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is undone in onStop, so the listeners only point at this
        // fragment between the two calls.
        getPreferenceManager().setOnPreferenceTreeClickListener(this);
        getPreferenceManager().setOnDisplayPreferenceDialogListener(this);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPreferenceManager().setOnPreferenceTreeClickListener(null);
        getPreferenceManager().setOnDisplayPreferenceDialogListener(null);
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the ringtone picker started in onPreferenceTreeClick. Any other result, or a null data
        // intent, goes to the base class.
        if (requestCode == 1 && data != null) {
            // The picker returns a null picked URI when silent is chosen. Storing an empty string
            // for it keeps that case apart from a missing key, which describeRingtone and the
            // picker both treat as the default sound.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            if (uri != null) {
                getPreferenceManager().getSharedPreferences().edit().putString("pref_notificationRingtone", uri.toString()).apply();
            } else {
                getPreferenceManager().getSharedPreferences().edit().putString("pref_notificationRingtone", "").apply();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any key other than the ringtone one are ignored.
        switch (key) {
            case "pref_notificationRingtone":
                // Writing the ringtone key in onActivityResult reaches here and refreshes the summary, so the
                // result handler does not update it itself.
                findPreference("pref_notificationRingtone").setSummary(describeRingtone(sharedPreferences));
                break;
        }
    }
}
