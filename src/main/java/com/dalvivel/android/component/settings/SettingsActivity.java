/*
 * Shows a settings screen with back navigation and its own title, whose content is the
 * NotificationSettingsFragment that createFragment returns, a new instance on each call.
 */
package com.dalvivel.android.component.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import f.c.a.i.settings.NotificationSettingsFragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.rabbitsoft.s2bonline.R;

public class SettingsActivity extends BaseToolbarFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackNavigationEnabled(true);
		setTitle(R.string.title_settings);
	}

	@Override
	public Fragment createFragment() {
		return new NotificationSettingsFragment();
	}
}
