// Stand-in for androidx.glance.appwidget's cornerRadius modifiers: rounded corners (a size or a
// dimension resource) clip the element.
package androidx.glance.appwidget

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier

/**
 * Always applied here; Glance honours corner radius only on Android 12 and later.
 */
internal class CornerRadiusElement(private val dp: Dp?, private val resId: Int) : GlanceModifier.Element {
    fun radius(context: Context): Dp = dp ?: (context.resources.getDimension(resId) / context.resources.displayMetrics.density).dp
    override fun equals(other: Any?): Boolean = other is CornerRadiusElement && other.dp == dp && other.resId == resId
    override fun hashCode(): Int = dp.hashCode() * 31 + resId
}

@JvmName("cornerRadius_3ABfNKs")
fun GlanceModifier.cornerRadius(radius: Dp): GlanceModifier = this.then(CornerRadiusElement(radius, 0))

fun GlanceModifier.cornerRadius(radius: Int): GlanceModifier = this.then(CornerRadiusElement(null, radius))
