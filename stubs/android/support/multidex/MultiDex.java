// Stand-in for android.support.multidex.MultiDex (support library): every class is on one class path here, so
// installing secondary dex files has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {}

    public static void install(Context context) {}
}
