package theme2;

import util.ArrayUtils;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

/**
 * Both lists hold 20 colors, paired by index. pickChartColor wraps the same index by each list's
 * own size, so if the lengths diverge, a series no longer keeps the same position when the theme
 * switches.
 */
public abstract class ChartColorLists {
    public static final List lightChartColors = ArrayUtils.listOf(new Color[]{Color.box_impl(ColorKt.Color(4279677909L)), Color.box_impl(ColorKt.Color(4286957910L)), Color.box_impl(ColorKt.Color(4288896703L)), Color.box_impl(ColorKt.Color(4294471232L)), Color.box_impl(ColorKt.Color(4280395667L)), Color.box_impl(ColorKt.Color(4294886175L)), Color.box_impl(ColorKt.Color(4290909828L)), Color.box_impl(ColorKt.Color(4282962672L)), Color.box_impl(ColorKt.Color(4288996216L)), Color.box_impl(ColorKt.Color(4290740441L)), Color.box_impl(ColorKt.Color(4294939246L)), Color.box_impl(ColorKt.Color(4283550135L)), Color.box_impl(ColorKt.Color(4293088431L)), Color.box_impl(ColorKt.Color(4279339427L)), Color.box_impl(ColorKt.Color(4284782144L)), Color.box_impl(ColorKt.Color(4286072204L)), Color.box_impl(ColorKt.Color(4291057459L)), Color.box_impl(ColorKt.Color(4279726949L)), Color.box_impl(ColorKt.Color(4291599641L)), Color.box_impl(ColorKt.Color(4287565921L))});
    public static final List darkChartColors = ArrayUtils.listOf(new Color[]{Color.box_impl(ColorKt.Color(4279475643L)), Color.box_impl(ColorKt.Color(4285902923L)), Color.box_impl(ColorKt.Color(4287582888L)), Color.box_impl(ColorKt.Color(4292501560L)), Color.box_impl(ColorKt.Color(4280128129L)), Color.box_impl(ColorKt.Color(4292848411L)), Color.box_impl(ColorKt.Color(4289336180L)), Color.box_impl(ColorKt.Color(4282366163L)), Color.box_impl(ColorKt.Color(4287678313L)), Color.box_impl(ColorKt.Color(4289228990L)), Color.box_impl(ColorKt.Color(4292903008L)), Color.box_impl(ColorKt.Color(4282888353L)), Color.box_impl(ColorKt.Color(4291250586L)), Color.box_impl(ColorKt.Color(4279138447L)), Color.box_impl(ColorKt.Color(4283991096L)), Color.box_impl(ColorKt.Color(4285086843L)), Color.box_impl(ColorKt.Color(4289481772L)), Color.box_impl(ColorKt.Color(4279526744L)), Color.box_impl(ColorKt.Color(4289956374L)), Color.box_impl(ColorKt.Color(4286385749L))});
}
