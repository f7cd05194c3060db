/*
 * Defines dark and light brand and accent colors as packed Compose color longs. Each one is
 * exposed again under an Alt name that holds the same value, so either name gives the same color.
 */
package theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandColors {
    public static final long accentDark = ColorKt.Color(4278463057L);
    public static final long accentDarkAlt = accentDark;
    public static final long accentLight = ColorKt.Color(4292996607L);
    public static final long accentLightAlt = accentLight;
    public static final long brandDark = ColorKt.Color(4280044668L);
    public static final long brandDarkAlt = brandDark;
    public static final long brandLight = ColorKt.Color(4284129257L);
    public static final long brandLightAlt = brandLight;
}
