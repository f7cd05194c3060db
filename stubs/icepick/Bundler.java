// Stand-in for icepick.Bundler (Icepick runtime): saves one value of a custom type into a Bundle and reads it back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
