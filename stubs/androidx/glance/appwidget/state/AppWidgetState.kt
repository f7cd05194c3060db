// Stand-in for androidx.glance.appwidget.state (getAppWidgetState, updateAppWidgetState): read or
// rewrite the stored state of one app widget; the next update() of the widget renders it.
package androidx.glance.appwidget.state

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import kotlinx.coroutines.flow.first

/**
 * An id that is not an AppWidgetId fails here through error() with IllegalStateException; Glance's
 * own functions check it with require, which throws IllegalArgumentException.
 */
internal fun stateFileKey(glanceId: GlanceId): String =
    "appWidget-${(glanceId as? AppWidgetId)?.appWidgetId ?: error("Not an app widget id: $glanceId")}"

suspend fun <T> getAppWidgetState(context: Context, definition: GlanceStateDefinition<T>, glanceId: GlanceId): T =
    definition.getDataStore(context, stateFileKey(glanceId)).data.first()

suspend fun <T> updateAppWidgetState(
    context: Context,
    definition: GlanceStateDefinition<T>,
    glanceId: GlanceId,
    updateState: suspend (T) -> T,
): T = definition.getDataStore(context, stateFileKey(glanceId)).updateData(updateState)

suspend fun updateAppWidgetState(
    context: Context,
    glanceId: GlanceId,
    updateState: suspend (MutablePreferences) -> Unit,
) {
    updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs: Preferences ->
        prefs.toMutablePreferences().apply { updateState(this) }
    }
}
