/*
 * Builds an ActivityFragment for one group by placing the group, wrapped with Parceler, into a new
 * argument bundle set on the fragment.
 */
package app.presenter.activity;

import android.os.Bundle;

import app.bundler.args.GroupArgsBundler;
import com.dalvivel.android.component.activity.ActivityFragment;
import com.dalvivel.android.model.Group;

public final class ActivityFragmentFactory {
    public static final GroupArgsBundler BUNDLER = new app.bundler.args.GroupArgsBundler();

    public static ActivityFragment newInstance(Group group) {
        Bundle args = new Bundle();
        // A true flag is stored under this fixed key, next to the wrapped group stored under
        // "group".
        args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
        args.putParcelable("group", org.parceler.Parcels.wrap(group));
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
