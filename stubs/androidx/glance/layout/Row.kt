// Stand-in for androidx.glance.layout.Row: a Compose Row (horizontal alignment as arrangement).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalGlanceParentScope
import androidx.glance.toComposeModifier

@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    androidx.compose.foundation.layout.Row(
        modifier = modifier.toComposeModifier(),
        horizontalArrangement = horizontalAlignment.toArrangement(),
        verticalAlignment = verticalAlignment.toCompose(),
    ) {
        CompositionLocalProvider(LocalGlanceParentScope provides this) {
            RowScopeInstance.content()
        }
    }
}
