/*
 * FragmentArgs bundler for a Crisis argument: put stores Parceler's Parcelable under the key, and
 * get unwraps what it reads there, typed as whatever Crisis subtype the caller expects.
 */
package app.bundler.args;

import android.os.Bundle;

import com.dalvivel.android.model.Crisis;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;

import org.parceler.Parcels;

/**
 * Passes the crisis argument wrapped in its generated Parcelable.
 */
public class CrisisArgsBundler implements ArgsBundler<Crisis> {

    @Override
    public void put(String key, Crisis value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V extends Crisis> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
