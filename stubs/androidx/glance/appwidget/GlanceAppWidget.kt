// Stand-in for androidx.glance.appwidget.GlanceAppWidget, SizeMode, AppWidgetId and provideContent:
// update() runs the widget's provideGlance for one app widget id, and provideContent composes the
// content (with LocalContext, LocalSize, LocalState and LocalGlanceId) into that widget's
// GlanceWidgetSurface, where it is rendered by Compose desktop.
package androidx.glance.appwidget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

data class AppWidgetId(val appWidgetId: Int) : GlanceId

sealed interface SizeMode {
    object Single : SizeMode
    object Exact : SizeMode
    class Responsive(val sizes: Set<DpSize>) : SizeMode {
        override fun equals(other: Any?): Boolean = other is Responsive && other.sizes == sizes
        override fun hashCode(): Int = sizes.hashCode()
    }
}

abstract class GlanceAppWidget @JvmOverloads constructor(private val errorUiLayout: Int = 0) {
    open val sizeMode: SizeMode get() = SizeMode.Single
    open val stateDefinition: GlanceStateDefinition<*>? get() = PreferencesGlanceStateDefinition

    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    open suspend fun onDelete(context: Context, glanceId: GlanceId) {}

    /** Re-runs provideGlance for this widget instance, so its content is composed and rendered again. */
    suspend fun update(context: Context, id: GlanceId) {
        withContext(GlanceSession(context.applicationContext ?: context, id)) { provideGlance(context, id) }
    }
}

/** The widget instance a provideGlance call is running for (a coroutine-context element). */
internal class GlanceSession(val context: Context, val id: GlanceId) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<GlanceSession>
}

suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit) {
    val session = coroutineContext[GlanceSession] ?: error("provideContent must be called from provideGlance")
    val appWidgetId = (session.id as? AppWidgetId)?.appWidgetId ?: error("Not an app widget id: ${session.id}")
    val state = stateDefinition?.let { getAppWidgetState(session.context, it, session.id) }
    GlanceWidgetSurface.show(session.context, appWidgetId, this, state, content)
}
