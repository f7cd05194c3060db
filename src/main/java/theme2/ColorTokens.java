/*
 * Collects the app's semantic color tokens as packed Compose color longs. Only some tokens have
 * static getters, and the rest are read straight from the public fields. Several tokens share one
 * literal but are declared separately, so changing one does not change its twin.
 */
package theme2;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorTokens {
    public static final long accent = ColorKt.Color(4294956800L);
    public static final long background = ColorKt.Color(4288059030L);
    /**
     * An int index, not a color; it is 0.
     */
    public static final int defaultIndex = 0;
    public static final long danger = ColorKt.Color(4289602856L);
    /**
     * Uses the same literal as neutral.
     */
    public static final long dangerContainer = ColorKt.Color(4291889183L);
    public static final long error = ColorKt.Color(4279006431L);
    /**
     * Uses the same literal as onPrimaryContainer.
     */
    public static final long info = ColorKt.Color(4290624957L);
    /**
     * Uses the same literal as onSecondaryContainer.
     */
    public static final long infoContainer = ColorKt.Color(4292718080L);
    public static final long inverseSurface = ColorKt.Color(4289506476L);
    public static final long neutral = ColorKt.Color(4291889183L);
    /**
     * Uses the same literal as successContainer.
     */
    public static final long neutralVariant = ColorKt.Color(4293883169L);
    public static final long onDanger = ColorKt.Color(4285232507L);
    /**
     * Taken from Compose's predefined black rather than from a literal.
     */
    public static final long onError = Color.Companion.getBlack_0d7_KjU();
    public static final long onPrimary = ColorKt.Color(4294967295L);
    public static final long onPrimaryContainer = ColorKt.Color(4290624957L);
    public static final long onSecondaryContainer = ColorKt.Color(4292718080L);
    public static final long onSurface = ColorKt.Color(4283653733L);
    public static final long outline = ColorKt.Color(4288587177L);
    /**
     * primaryVariant and surfaceDim repeat this literal; each has to be edited separately.
     */
    public static final long primary = ColorKt.Color(4278298474L);
    public static final long primaryVariant = ColorKt.Color(4278298474L);
    /**
     * secondaryVariant repeats this value, and tertiaryVariant likewise repeats tertiary.
     */
    public static final long secondary = ColorKt.Color(4294955581L);
    public static final long secondaryVariant = ColorKt.Color(4294955581L);
    public static final long shadow = ColorKt.Color(4289338312L);
    public static final long success = ColorKt.Color(4281760440L);
    public static final long successContainer = ColorKt.Color(4293883169L);
    public static final long surface = ColorKt.Color(4290639831L);
    /**
     * Same literal as AccentColors.cyanLight, with no shared reference.
     */
    public static final long surfaceBright = ColorKt.Color(4294268235L);
    public static final long surfaceDim = ColorKt.Color(4278298474L);
    public static final long tertiary = ColorKt.Color(4292816164L);
    public static final long tertiaryVariant = ColorKt.Color(4292816164L);
    public static final long warning = ColorKt.Color(4278237149L);
    public static final long warningContainer = ColorKt.Color(3751188118L);

    static {
        ColorKt.Color(4290639831L);
        ColorKt.Color(4288059030L);
        ColorKt.Color(4293883169L);
        ColorKt.Color(4290707478L);
        ColorKt.Color(4292718080L);
        ColorKt.Color(4288059030L);
        ColorKt.Color(4293883169L);
        ColorKt.Color(4290707478L);
        ColorKt.Color(4292718080L);
    }

    /**
     * Each getter returns its field's current value and does no other work.
     */
    public static long getBackground() {
        return background;
    }

    public static long getDangerContainer() {
        return dangerContainer;
    }

    public static long getError() {
        return error;
    }

    public static long getInfo() {
        return info;
    }

    public static long getNeutral() {
        return neutral;
    }

    public static long getNeutralVariant() {
        return neutralVariant;
    }

    public static long getOnPrimaryContainer() {
        return onPrimaryContainer;
    }

    public static long getOnSecondaryContainer() {
        return onSecondaryContainer;
    }

    public static long getOutline() {
        return outline;
    }

    public static long getPrimary() {
        return primary;
    }

    public static long getPrimaryVariant() {
        return primaryVariant;
    }

    public static long getSecondary() {
        return secondary;
    }

    public static long getSecondaryVariant() {
        return secondaryVariant;
    }

    public static long getSuccessContainer() {
        return successContainer;
    }

    public static long getTertiary() {
        return tertiary;
    }

    public static long getTertiaryVariant() {
        return tertiaryVariant;
    }

    public static long getWarningContainer() {
        return warningContainer;
    }

    public static long getInfoContainer() {
        return infoContainer;
    }
}
