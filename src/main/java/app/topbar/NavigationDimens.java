/*
 * Holds a shared zero Dp constant, built once at class load.
 */
package app.topbar;

import androidx.compose.ui.unit.Dp;

public abstract class NavigationDimens {

    public static final float zeroDp = Dp.constructor_impl(0);
}
