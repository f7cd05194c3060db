/*
 * Provides two parallel chart palettes, one for light and one for dark, with 20 colors each.
 * ChartPalette.pickChartColor picks one of them by theme and indexes it modulo the list size, then
 * casts each element to Long. Because both lists have 20 entries, the same index lands on the
 * matching position in either theme.
 */
package theme2;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

public abstract class ChartColorLists {
    /**
     * The order of entries matters: series index i maps to entry i % 20, so inserting or removing
     * an entry shifts every later series color. The dark list below must keep the same length to
     * stay aligned with this one.
     */
    public static final List lightChartColors = CollectionsKt.listOf(new Long[]{ColorKt.Color(4279677909L), ColorKt.Color(4286957910L), ColorKt.Color(4288896703L), ColorKt.Color(4294471232L), ColorKt.Color(4280395667L), ColorKt.Color(4294886175L), ColorKt.Color(4290909828L), ColorKt.Color(4282962672L), ColorKt.Color(4288996216L), ColorKt.Color(4290740441L), ColorKt.Color(4294939246L), ColorKt.Color(4283550135L), ColorKt.Color(4293088431L), ColorKt.Color(4279339427L), ColorKt.Color(4284782144L), ColorKt.Color(4286072204L), ColorKt.Color(4291057459L), ColorKt.Color(4279726949L), ColorKt.Color(4291599641L), ColorKt.Color(4287565921L)});
    public static final List darkChartColors = CollectionsKt.listOf(new Long[]{ColorKt.Color(4279475643L), ColorKt.Color(4285902923L), ColorKt.Color(4287582888L), ColorKt.Color(4292501560L), ColorKt.Color(4280128129L), ColorKt.Color(4292848411L), ColorKt.Color(4289336180L), ColorKt.Color(4282366163L), ColorKt.Color(4287678313L), ColorKt.Color(4289228990L), ColorKt.Color(4292903008L), ColorKt.Color(4282888353L), ColorKt.Color(4291250586L), ColorKt.Color(4279138447L), ColorKt.Color(4283991096L), ColorKt.Color(4285086843L), ColorKt.Color(4289481772L), ColorKt.Color(4279526744L), ColorKt.Color(4289956374L), ColorKt.Color(4286385749L)});
}
