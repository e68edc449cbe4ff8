/*
 * Icepick bundler that stores a state value as the Parcelable Parceler wraps it in; get unwraps
 * what it reads, so put and get must use the same key.
 */
package app.bundler;

import android.os.Bundle;

import icepick.Bundler;

import org.parceler.Parcels;

/**
 * Saves a @State field of a Parceler-annotated type (or a boxed value) wrapped in its generated
 * Parcelable, and unwraps it on restore.
 */
public class ParcelableBundler<T> implements Bundler<T> {

    @Override
    public void put(String key, T value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public T get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
