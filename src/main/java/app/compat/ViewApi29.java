package app.compat;

import android.view.View;

/**
 * View settings that exist from API 29 on; callers check the SDK level first.
 */
public final class ViewApi29 {
    private ViewApi29() {
    }

    /** Keeps the system's forced dark mode from recolouring the view's own drawing. */
    public static void apply(View view) {
        view.setForceDarkAllowed(false);
    }
}
