/*
 * FragmentArgs bundler for a Group argument; get reads the Parcelable that put stored under the
 * same key and returns the unwrapped value, with its type inferred at the call site.
 */
package app.bundler.args;

import android.os.Bundle;

import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import org.parceler.Parcels;

/**
 * Passes the group argument wrapped in its generated Parcelable.
 */
public class GroupArgsBundler implements ArgsBundler<Group> {

    @Override
    public void put(String key, Group value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V extends Group> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
