/*
 * Holds three accent color constants, each a packed Compose color long built from a literal.
 */
package theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AccentColors {
    public static final long cyanLight = ColorKt.Color(4294268235L);
    public static final long cyanPale = ColorKt.Color(4294489092L);
    public static final long greenDark = ColorKt.Color(4278890357L);
}
