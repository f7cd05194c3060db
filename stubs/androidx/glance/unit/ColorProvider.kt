// Stand-in for androidx.glance.unit.ColorProvider: a colour given directly or as a colour resource,
// resolved against the widget's Context when the content is drawn.
package androidx.glance.unit

import android.content.Context
import androidx.compose.ui.graphics.Color

interface ColorProvider {
    fun getColor(context: Context): Color
}

internal data class FixedColorProvider(val color: Color) : ColorProvider {
    override fun getColor(context: Context): Color = color
}

internal data class ResourceColorProvider(val resId: Int) : ColorProvider {
    override fun getColor(context: Context): Color = Color(context.getColor(resId))
}

fun ColorProvider(color: Color): ColorProvider = FixedColorProvider(color)

fun ColorProvider(resId: Int): ColorProvider = ResourceColorProvider(resId)
