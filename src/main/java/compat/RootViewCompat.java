package compat;

import android.view.View;

/**
 * API 29 (Q) call on the login activity's root view: the activity paints its own dark and light
 * backgrounds and status bar, so the system's automatic force-dark is turned off for it.
 */
public abstract class RootViewCompat {
    public static void configure(View rootView) {
        rootView.setForceDarkAllowed(false);
    }
}
