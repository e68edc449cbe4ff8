/*
 * Shows one folder of a group's files. The activity takes a group and a directory from its
 * launching intent, hosts a FilesFragment set up for that group with actions disabled, and uses
 * the directory's name as its title.
 */
package com.dalvivel.android.component.files;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import app.bundler.ParcelableBundler;
import app.util.helpers.AppUtils;

import icepick.State;

import org.parceler.Parcels;

public class DirectoryFilesActivity extends BaseToolbarFragmentActivity {

	@State(ParcelableBundler.class) public File mDirectory;
	@State(ParcelableBundler.class) public Group mGroup;

	@Override public Fragment createFragment() {
		FilesFragment filesFragment = new FilesFragment();
		// The fragment reads these keys as its arguments; "group" is passed through Parcels.wrap,
		// the inverse of the Parcels.unwrap used when reading extras.
		Bundle bundle = AppUtils.bundleBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
		bundle.putParcelable("group", Parcels.wrap(mGroup));
		bundle.putBoolean("rootOffset", true);
		bundle.putBoolean("disableActions", true);
		filesFragment.setArguments(bundle);

		// Called after setArguments, so the fragment already holds its arguments when the folder
		// is handed to it.
		filesFragment.openFolder(mDirectory);

		return filesFragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		// Extras are unwrapped before super.onCreate, so both fields are already filled when the
		// base class's onCreate runs.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mGroup = Parcels.unwrap(bundle.getParcelable("extra_group"));
			mDirectory = Parcels.unwrap(bundle.getParcelable("extra_file"));
		}

		super.onCreate(savedInstanceState);

		setBackNavigationEnabled(true);

		// mDirectory must be non-null here; without an "extra_file" extra it is not assigned
		// above, and its name is read without a check.
		setTitle(mDirectory.getFriendlyName());
	}
}
