// Stand-in for androidx.glance.appwidget.CircularProgressIndicator: a still ring (a widget's
// indeterminate spinner is not animated here, so the rendered frame settles).
package androidx.glance.appwidget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.toComposeModifier
import androidx.glance.unit.ColorProvider

@Composable
fun CircularProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider = ColorProvider(Color(0xFF6200EE)),
) {
    val c = color.getColor(LocalContext.current)
    Canvas(modifier.toComposeModifier().then(Modifier.size(32.dp)).semantics { contentDescription = "Loading" }) {
        drawArc(c, startAngle = -90f, sweepAngle = 270f, useCenter = false, style = Stroke(width = 3.dp.toPx()))
    }
}
