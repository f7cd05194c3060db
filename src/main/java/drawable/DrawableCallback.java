/*
 * Drawable lifecycle callbacks; each default does nothing, so implementers override only the
 * events they need.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    default void onDrawableStart(Drawable drawable) {

    }

    default void onDrawableEnd(Drawable drawable) {

    }

    default void onDrawableChanged(Drawable drawable) {

    }
}
