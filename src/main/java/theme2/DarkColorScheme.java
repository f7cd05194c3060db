/*
 * A single shared dark color scheme that serves ColorScheme2 lookups from static color constants.
 * INSTANCE is created before the static block assigns the colors, but every getter reads its
 * static field at call time, so callers after class initialization see the assigned values.
 * onPrimary and onTertiary hold the same literals as in LightColorScheme, and onPrimary also
 * matches ColorTokens.shadow.
 */
package theme2;

import androidx.compose.ui.graphics.ColorKt;

public final class DarkColorScheme implements ColorScheme2 {
    public static final DarkColorScheme INSTANCE = new DarkColorScheme();
    public static final long error;
    public static final long onError;
    public static final long onPrimary;
    public static final long onSecondary;
    public static final long onSurface;
    public static final long onTertiary;
    /**
     * Only primary is set in its declaration; the other colors are assigned in the static block
     * below.
     */
    public static final long primary = ColorKt.Color(4282797646L);

    static {
        ColorKt.Color(4284509398L);
        onPrimary = ColorKt.Color(4289338312L);
        onSecondary = ColorKt.Color(4282087864L);
        onSurface = ColorKt.Color(4283401216L);
        error = ColorKt.Color(4289422336L);
        onError = ColorKt.Color(4282220682L);
        onTertiary = ColorKt.Color(4290386458L);
    }

    /**
     * Every getter returns its static field unchanged and allocates nothing.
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
