package app.bundler.args;

import android.os.Bundle;

import com.dalvivel.android.model.Task;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import org.parceler.Parcels;

/**
 * Puts a Task argument into a fragment's arguments as a parcel and reads it back.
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
