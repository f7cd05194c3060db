// Stand-in for androidx.glance's background modifiers: fill the element's area with a colour.
package androidx.glance

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

internal data class BackgroundElement(val color: ColorProvider) : GlanceModifier.Element

fun GlanceModifier.background(colorProvider: ColorProvider): GlanceModifier = this.then(BackgroundElement(colorProvider))

fun GlanceModifier.background(color: Color): GlanceModifier = this.then(BackgroundElement(ColorProvider(color)))
