/*
 * Base for home-screen widgets that render responsively: subclasses inherit a fixed set of sixteen
 * sizes, every pairing of widths and heights of 40, 120, 240 and 360 dp, and cannot change it
 * because sizeMode is final.
 */
package app.widget3

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode

abstract class ResponsiveWidget : GlanceAppWidget() {

    /**
     * In Glance responsive mode the content is composed once for each listed size, and the host
     * shows the closest fit. Every added size therefore costs another composition.
     */
    final override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(
            SIZE_40x40, SIZE_40x120, SIZE_40x240, SIZE_40x360,
            SIZE_120x40, SIZE_120x120, SIZE_120x240, SIZE_120x360,
            SIZE_240x40, SIZE_240x120, SIZE_240x240, SIZE_240x360,
            SIZE_360x40, SIZE_360x120, SIZE_360x240, SIZE_360x360,
        )
    )

    companion object {
        const val ZERO = 0
        // DpSize takes the width first and then the height, so SIZE_40x120 is 40 dp wide and 120
        // dp tall.
        val SIZE_40x40 = DpSize(40.dp, 40.dp)
        val SIZE_40x120 = DpSize(40.dp, 120.dp)
        val SIZE_40x240 = DpSize(40.dp, 240.dp)
        val SIZE_40x360 = DpSize(40.dp, 360.dp)
        val SIZE_120x40 = DpSize(120.dp, 40.dp)
        val SIZE_120x120 = DpSize(120.dp, 120.dp)
        val SIZE_120x240 = DpSize(120.dp, 240.dp)
        val SIZE_120x360 = DpSize(120.dp, 360.dp)
        val SIZE_240x40 = DpSize(240.dp, 40.dp)
        val SIZE_240x120 = DpSize(240.dp, 120.dp)
        val SIZE_240x240 = DpSize(240.dp, 240.dp)
        val SIZE_240x360 = DpSize(240.dp, 360.dp)
        val SIZE_360x40 = DpSize(360.dp, 40.dp)
        val SIZE_360x120 = DpSize(360.dp, 120.dp)
        val SIZE_360x240 = DpSize(360.dp, 240.dp)
        val SIZE_360x360 = DpSize(360.dp, 360.dp)
    }
}
