// Stand-in for androidx.glance.layout.Box: a Compose Box; children stack at contentAlignment.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalGlanceParentScope
import androidx.glance.toComposeModifier

@Composable
fun Box(
    modifier: GlanceModifier = GlanceModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    androidx.compose.foundation.layout.Box(
        modifier = modifier.toComposeModifier(),
        contentAlignment = contentAlignment.toCompose(),
    ) {
        CompositionLocalProvider(LocalGlanceParentScope provides null) { content() }
    }
}
