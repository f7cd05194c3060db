// Stand-in for androidx.glance.appwidget.GlanceAppWidgetReceiver: an AppWidgetProvider whose update,
// options-changed and delete broadcasts run the GlanceAppWidget's update()/onDelete() for each id (on a
// background coroutine; the receiver waits a few seconds for it, so the widget is drawn on return).
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {

    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val widget = glanceAppWidget
        appWidgetIds.forEach { GlanceAppWidgetManager.remember(it, widget) }
        runAndWait(appWidgetIds.map { id -> scope.launch { safely { widget.update(context, AppWidgetId(id)) } } })
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        val widget = glanceAppWidget
        GlanceAppWidgetManager.remember(appWidgetId, widget)
        runAndWait(listOf(scope.launch { safely { widget.update(context, AppWidgetId(appWidgetId)) } }))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val widget = glanceAppWidget
        appWidgetIds.forEach { GlanceAppWidgetManager.forget(it); GlanceWidgetSurface.remove(it) }
        runAndWait(appWidgetIds.map { id -> scope.launch { safely { widget.onDelete(context, AppWidgetId(id)) } } })
    }

    /**
     * Glance shows the error layout on failure; this stub only logs, and the surface keeps its
     * last content.
     */
    private suspend fun safely(block: suspend () -> Unit) {
        try { block() } catch (e: Exception) { Log.e("GlanceAppWidget", "Error in ${glanceAppWidget.javaClass.name}", e) }
    }

    private fun runAndWait(jobs: List<Job>) {
        // Unlike Glance's goAsync, this blocks the calling thread up to WAIT_MILLIS; unfinished
        // jobs then keep running.
        runBlocking { withTimeoutOrNull(WAIT_MILLIS) { jobs.joinAll() } }
    }

    companion object {
        private const val WAIT_MILLIS = 10_000L
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
