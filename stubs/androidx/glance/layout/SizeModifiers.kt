// Stand-in for androidx.glance.layout's size modifiers (width, height, size, fillMax*, wrapContent*):
// the last width and the last height given win, as on a Glance view.
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

/** A dimension of a Glance element: fixed, fill the parent, wrap the content, or share the rest (weight). */
internal sealed class Dimension {
    data class Fixed(val dp: Dp) : Dimension()
    object Fill : Dimension()
    object Wrap : Dimension()
}

internal data class WidthElement(val width: Dimension) : GlanceModifier.Element
internal data class HeightElement(val height: Dimension) : GlanceModifier.Element

fun GlanceModifier.width(width: Dp): GlanceModifier = this.then(WidthElement(Dimension.Fixed(width)))
fun GlanceModifier.height(height: Dp): GlanceModifier = this.then(HeightElement(Dimension.Fixed(height)))
fun GlanceModifier.size(size: Dp): GlanceModifier = width(size).height(size)
fun GlanceModifier.size(width: Dp, height: Dp): GlanceModifier = width(width).height(height)
fun GlanceModifier.fillMaxWidth(): GlanceModifier = this.then(WidthElement(Dimension.Fill))
fun GlanceModifier.fillMaxHeight(): GlanceModifier = this.then(HeightElement(Dimension.Fill))
fun GlanceModifier.fillMaxSize(): GlanceModifier = fillMaxWidth().fillMaxHeight()
fun GlanceModifier.wrapContentWidth(): GlanceModifier = this.then(WidthElement(Dimension.Wrap))
fun GlanceModifier.wrapContentHeight(): GlanceModifier = this.then(HeightElement(Dimension.Wrap))
fun GlanceModifier.wrapContentSize(): GlanceModifier = wrapContentWidth().wrapContentHeight()
