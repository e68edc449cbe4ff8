// Stand-in for icepick.Bundler (frankiesardo/icepick, not served by any registry): writes and reads
// one @State field of a type the Bundle has no put method for.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
