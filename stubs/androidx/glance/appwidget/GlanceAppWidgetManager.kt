// Stand-in for androidx.glance.appwidget.GlanceAppWidgetManager: finds the app widget ids placed for
// a GlanceAppWidget class (through the manifest's app-widget receivers and AppWidgetManager, plus the
// ids the receivers have been updated with) and converts between GlanceId and app widget id.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.glance.GlanceId

class GlanceAppWidgetManager(private val context: Context) {

    suspend fun <T : GlanceAppWidget> getGlanceIds(provider: Class<T>): List<GlanceId> {
        val ids = LinkedHashSet<Int>()
        val manager = AppWidgetManager.getInstance(context)
        for (receiver in receiverClassesFor(context, provider)) {
            try { manager?.getAppWidgetIds(ComponentName(context, receiver))?.forEach { ids += it } } catch (e: Exception) {}
        }
        // Unlike Glance, ids a receiver has updated count even when AppWidgetManager does not
        // report them, and deleted ids are dropped.
        synchronized(knownIds) { knownIds.filterValues { it == provider.name }.keys.forEach { ids += it } }
        synchronized(deletedIds) { ids.removeAll(deletedIds) }
        return ids.map { AppWidgetId(it) }
    }

    fun getAppWidgetId(glanceId: GlanceId): Int =
        (glanceId as? AppWidgetId)?.appWidgetId ?: throw IllegalArgumentException("Not an app widget id: $glanceId")

    /**
     * Glance rejects an id with no widget info; this stub wraps any int.
     */
    fun getGlanceIdBy(appWidgetId: Int): GlanceId = AppWidgetId(appWidgetId)

    companion object {
        /** app widget id -> GlanceAppWidget class name, as seen by the receivers. */
        private val knownIds = HashMap<Int, String>()
        private val deletedIds = HashSet<Int>()

        internal fun remember(appWidgetId: Int, widget: GlanceAppWidget) {
            synchronized(knownIds) { knownIds[appWidgetId] = widget.javaClass.name }
            synchronized(deletedIds) { deletedIds.remove(appWidgetId) }
        }

        internal fun forget(appWidgetId: Int) {
            synchronized(knownIds) { knownIds.remove(appWidgetId) }
            synchronized(deletedIds) { deletedIds.add(appWidgetId) }
        }

        private fun receiverClassesFor(context: Context, provider: Class<*>): List<Class<*>> {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            val infos = try { context.packageManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA) } catch (e: Exception) { emptyList() }
            return infos.mapNotNull { info ->
                try {
                    val cls = Class.forName(info.activityInfo.name, false, context.classLoader)
                    if (!GlanceAppWidgetReceiver::class.java.isAssignableFrom(cls)) return@mapNotNull null
                    // Receivers without an accessible no-arg constructor are skipped silently.
                    val receiver = cls.getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver
                    if (receiver.glanceAppWidget.javaClass == provider) cls else null
                } catch (e: Throwable) { null }
            }
        }
    }
}
