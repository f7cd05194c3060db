/*
 * A single shared light color scheme that serves ColorScheme2 lookups from static color constants.
 * It mirrors DarkColorScheme's layout: INSTANCE is created first, the static block then assigns
 * the colors, and getters read them at call time. Only primary, onSecondary, onSurface, error and
 * onError differ from the dark scheme, and onPrimary and onTertiary share its literals.
 */
package theme2;

import androidx.compose.ui.graphics.ColorKt;

public final class LightColorScheme implements ColorScheme2 {
    public static final LightColorScheme INSTANCE = new LightColorScheme();
    public static final long error;
    public static final long onError;
    public static final long onPrimary;
    public static final long onSecondary;
    public static final long onSurface;
    public static final long onTertiary;
    /**
     * Set in its declaration, unlike the fields the static block assigns.
     */
    public static final long primary = ColorKt.Color(4293520620L);

    static {
        ColorKt.Color(4283470765L);
        onPrimary = ColorKt.Color(4289338312L);
        onSecondary = ColorKt.Color(4282747095L);
        onSurface = ColorKt.Color(4285314052L);
        error = ColorKt.Color(4293432832L);
        onError = ColorKt.Color(4279873979L);
        onTertiary = ColorKt.Color(4290386458L);
    }

    /**
     * Every getter returns its static field unchanged.
     */
    @Override
    public long getError() {
        return error;
    }

    @Override
    public long getOnError() {
        return onError;
    }

    @Override
    public long getOnPrimary() {
        return onPrimary;
    }

    @Override
    public long getOnSecondary() {
        return onSecondary;
    }

    @Override
    public long getOnSurface() {
        return onSurface;
    }

    @Override
    public long getOnTertiary() {
        return onTertiary;
    }

    @Override
    public long getPrimary() {
        return primary;
    }
}
