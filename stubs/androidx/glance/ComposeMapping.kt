// Part of the androidx.glance stand-in (no Glance counterpart): turns a GlanceModifier chain into a
// Compose desktop Modifier, in Glance's view order: weight/size, corner clip, background, click, padding.
package androidx.glance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope as ComposeColumnScope
import androidx.compose.foundation.layout.RowScope as ComposeRowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.action.ClickableElement
import androidx.glance.action.runGlanceAction
import androidx.glance.appwidget.CornerRadiusElement
import androidx.glance.layout.Dimension
import androidx.glance.layout.HeightElement
import androidx.glance.layout.PaddingElement
import androidx.glance.layout.WeightElement
import androidx.glance.layout.WidthElement

/** The Compose scope (RowScope / ColumnScope) of the Glance Row or Column directly around a child, if any. */
internal val LocalGlanceParentScope: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }

@Composable
internal fun GlanceModifier.toComposeModifier(): Modifier {
    val context = LocalContext.current
    val parent = LocalGlanceParentScope.current
    var width: Dimension? = null
    var height: Dimension? = null
    var weight = false
    var corner: Dp? = null
    val backgrounds = ArrayList<BackgroundElement>()
    var click: ClickableElement? = null
    var start = 0.dp; var top = 0.dp; var end = 0.dp; var bottom = 0.dp
    // Elements not matched below, appWidgetBackground among them, have no effect here, whereas
    // Glance gives that element's view the platform background id.
    for (e in elements) when (e) {
        is WidthElement -> width = e.width
        is HeightElement -> height = e.height
        is WeightElement -> weight = true
        is CornerRadiusElement -> corner = e.radius(context)
        is BackgroundElement -> backgrounds += e
        is ClickableElement -> click = e
        is PaddingElement -> { start += e.start; top += e.top; end += e.end; bottom += e.bottom }
        else -> {}
    }
    var m: Modifier = Modifier
    if (weight) {
        when (parent) {
            is ComposeColumnScope -> with(parent) { m = m.weight(1f) }
            is ComposeRowScope -> with(parent) { m = m.weight(1f) }
        }
    }
    m = when (val w = width) {
        is Dimension.Fixed -> m.width(w.dp)
        Dimension.Fill -> m.fillMaxWidth()
        Dimension.Wrap -> m.wrapContentWidth()
        null -> m
    }
    m = when (val h = height) {
        is Dimension.Fixed -> m.height(h.dp)
        Dimension.Fill -> m.fillMaxHeight()
        Dimension.Wrap -> m.wrapContentHeight()
        null -> m
    }
    corner?.let { m = m.clip(RoundedCornerShape(it)) }
    backgrounds.lastOrNull()?.let { m = m.background(it.color.getColor(context)) }
    click?.let { c ->
        val glanceId = LocalGlanceId.current
        m = m.clickable(role = Role.Button) { runGlanceAction(context, glanceId, c.action) }
    }
    if (start != 0.dp || top != 0.dp || end != 0.dp || bottom != 0.dp) m = m.padding(start, top, end, bottom)
    return m
}
