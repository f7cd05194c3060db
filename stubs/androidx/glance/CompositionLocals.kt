// Stand-in for androidx.glance's CompositionLocals (LocalContext, LocalSize, LocalState, LocalGlanceId)
// and currentState(): what a Glance composition can read about the surface it renders.
package androidx.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.datastore.preferences.core.Preferences

val LocalContext: ProvidableCompositionLocal<Context> =
    staticCompositionLocalOf { error("No Context in this Glance composition") }

val LocalSize: ProvidableCompositionLocal<DpSize> =
    staticCompositionLocalOf { error("No size in this Glance composition") }

val LocalState: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }

val LocalGlanceId: ProvidableCompositionLocal<GlanceId> =
    staticCompositionLocalOf { error("No GlanceId in this Glance composition") }

@Composable
inline fun <reified T> currentState(): T = LocalState.current as T

@Composable
inline fun <reified T> currentState(key: Preferences.Key<T>): T? = currentState<Preferences>()[key]
