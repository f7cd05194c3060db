// Stand-in for androidx.glance.layout.Column: a Compose Column (vertical alignment as arrangement).
// Its JVM name matches the one the decompiled Java callers use; content returns Any? so that a
// ComposableLambda from Java is accepted too.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalGlanceParentScope
import androidx.glance.toComposeModifier

@JvmName("Column_K4GKKTE")
@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Any?,
) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier.toComposeModifier(),
        verticalArrangement = verticalAlignment.toArrangement(),
        horizontalAlignment = horizontalAlignment.toCompose(),
    ) {
        CompositionLocalProvider(LocalGlanceParentScope provides this) {
            ColumnScopeInstance.content()
        }
    }
}
