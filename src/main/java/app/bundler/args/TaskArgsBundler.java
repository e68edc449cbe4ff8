/*
 * FragmentArgs bundler for a Task argument, with the same round trip as for groups: put wraps the
 * task with Parceler, and get unwraps the Parcelable read back from the key.
 */
package app.bundler.args;

import android.os.Bundle;

import com.dalvivel.android.model.Task;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import org.parceler.Parcels;

/**
 * Passes the task argument wrapped in its generated Parcelable.
 */
public class TaskArgsBundler implements ArgsBundler<Task> {

    @Override
    public void put(String key, Task value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V extends Task> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
