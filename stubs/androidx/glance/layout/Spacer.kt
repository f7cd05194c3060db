// Stand-in for androidx.glance.layout.Spacer: an empty Compose Spacer sized by its modifier.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.toComposeModifier

@Composable
fun Spacer(modifier: GlanceModifier = GlanceModifier) {
    androidx.compose.foundation.layout.Spacer(modifier.toComposeModifier())
}
