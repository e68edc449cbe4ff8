/*
 * Builds a GroupDashboardFragment whose arguments hold the group, wrapped with Parceler under the
 * key group, together with a boolean flag stored under a second fixed key.
 */
package app.dashboard.widget;

import android.os.Bundle;

import com.dalvivel.android.component.dashboard.GroupDashboardFragment;
import com.dalvivel.android.model.Group;

import app.bundler.args.GroupArgsBundler;

public final class GroupDashboardFragmentFactory {
    public static final GroupArgsBundler bundler = new GroupArgsBundler();

    public static GroupDashboardFragment newInstance(Group group) {
        Bundle args = new Bundle();
        args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
        args.putParcelable("group", org.parceler.Parcels.wrap(group));
        GroupDashboardFragment fragment = new GroupDashboardFragment();
        // Arguments are set before the fragment is returned, so the group is available once the
        // fragment reads its arguments.
        fragment.setArguments(args);
        return fragment;
    }
}
