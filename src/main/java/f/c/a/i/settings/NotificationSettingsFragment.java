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

import b.m.a.h_2;

import com.rabbitsoft.s2bonline.R;

public class NotificationSettingsFragment extends f.o.a.a.a.a.c_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void E1(Bundle savedInstanceState) {
        super.E1(savedInstanceState);

        // The ringtone and vibration preferences are hidden and disabled from API 26 on, where
        // notification channels own sound and vibration, and the single system notification
        // settings entry is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on the ringtone and vibration preferences are turned off,
            // the system notification settings are offered instead
            V("pref_notificationRingtone").G(false);
            V("pref_notificationRingtone").L(false);
            V("pref_notificationVibration").G(false);
            V("pref_notificationVibration").L(false);
            
            V("pref_notifications").L(true);
            V("pref_notifications").G(true);
        } else {
            // Initial summary for the ringtone preference
            V("pref_notificationRingtone").J(describeRingtone(h0.b()));

            V("pref_notifications").L(false);
            V("pref_notifications").G(false);
        }
    }

    @Override
    public boolean D0(Preference preference) {
        switch (preference.w) {
            case "pref_notificationRingtone": {
                final int RINGTONE_REQUEST_CODE = 1;

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);

                // A stored empty string means silent and is passed as a null existing URI so the
                // picker preselects silent. A missing key preselects the default notification
                // sound.
                String currentRingtone = h0.b().getString("pref_notificationRingtone", null);
                if (currentRingtone != null) {
                    if (currentRingtone.length() == 0)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Parcelable)null);
                    else
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(currentRingtone));
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                }

                // Without an activity that handles the picker intent, a generic error toast is
                // shown rather than starting the request.
                if (intent.resolveActivity(h().getPackageManager()) != null) {
                    v2(intent, RINGTONE_REQUEST_CODE);
                } else {
                    Toast.makeText(h(), R.string.error_message_generic_light, Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the click as handled, so the base class does not also
                // process it.
                return true;
            }
            case "pref_notifications": {
                Context context = h();
                if (context != null) {
                    String packageName = context.getPackageName();
                    ApplicationInfo applicationInfo = context.getApplicationInfo();

                    Intent i = new Intent();
                    // The package and uid extras are sent alongside Settings.EXTRA_APP_PACKAGE, so
                    // that settings screens reading any of these keys can find the app.
                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    i.putExtra("app_package", packageName);
                    i.putExtra("app_uid", applicationInfo.uid);
                    i.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                    h_2 host = F;
                    // The fragment host is required to start the settings activity. A detached
                    // fragment fails loudly instead of dropping the click.
                    if (host == null) {
                        throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                    }
                    host.j(this, i, -1, null);
                }
                return true;
            }
        }
        return super.D0(preference);
    }

    /**
     * The summary for the ringtone preference, read from the stored value. An empty string means
     * the user picked silent and shows "None". A missing key falls back to the default
     * notification sound's title.
     */
    public final String describeRingtone(final SharedPreferences preferences) {
        String uriString = preferences.getString("pref_notificationRingtone", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
        if (uriString.isEmpty()) {
            return "None";
        } else {
            return RingtoneManager.getRingtone(h(), Uri.parse(uriString)).getTitle(h());
        }
    }

    @Override
    public void a2() {
        super.a2();
        // Registration here is undone in b2, so the listener and the h0 fields only point at this
        // fragment between the two calls.
        h0.h = this;
        h0.i = this;
        h0.b().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void b2() {
        super.b2();
        h0.h = null;
        h0.i = null;
        h0.b().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void z1(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the ringtone picker started in D0. Any other result, or a null data
        // intent, goes to the base class.
        if (requestCode == 1 && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            if (uri != null) {
                h0.b().edit().putString("pref_notificationRingtone", uri.toString()).apply();
            } else {
                // A picked null URI is the silent choice and is stored as an empty string, which
                // describeRingtone shows as "None".
                h0.b().edit().putString("pref_notificationRingtone", "").apply();
            }
        } else {
            super.z1(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "pref_notificationRingtone":
                // Writing the ringtone key in z1 reaches here and refreshes the summary, so the
                // result handler does not update it itself.
                V("pref_notificationRingtone").J(describeRingtone(sharedPreferences));
                break;
        }
    }
}
