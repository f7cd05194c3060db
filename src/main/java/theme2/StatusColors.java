/*
 * Holds error, success and warning colors as packed color longs, plus a defaultIndex of zero.
 */
package theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class StatusColors {
    public static final int defaultIndex = 0;
    public static final long errorColor = ColorKt.Color(4289079854L);
    public static final long successColor = ColorKt.Color(4279268681L);
    public static final long warningColor = ColorKt.Color(4294034447L);
}
