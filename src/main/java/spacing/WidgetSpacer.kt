package spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

/** A vertical gap of [height] dp in a widget's layout. */
@Composable
fun WidgetSpacer(height: Int, modifier: GlanceModifier) {
    Spacer(modifier = modifier.height(height.dp))
}
