// Stand-in for androidx.glance.layout's padding modifiers: paddings add up and sit inside the
// element's background, as on a Glance view.
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier

internal data class PaddingElement(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : GlanceModifier.Element

fun GlanceModifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): GlanceModifier =
    this.then(PaddingElement(start, top, end, bottom))

fun GlanceModifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): GlanceModifier =
    this.then(PaddingElement(horizontal, vertical, horizontal, vertical))

@JvmName("padding_3ABfNKs")
fun GlanceModifier.padding(all: Dp): GlanceModifier = this.then(PaddingElement(all, all, all, all))
