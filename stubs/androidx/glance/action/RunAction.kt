// Part of the androidx.glance stand-in (no Glance counterpart): what happens when a clicked element
// carries an action. Activities are started from the widget's Context with the parameters as extras
// and, like Glance's trampoline, a unique "glance-action://" data URI when the intent has none;
// callbacks run on a background coroutine; broadcasts are sent.
package androidx.glance.action

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.action.SendBroadcastAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
private var actionCounter = 0

internal fun ActionParameters.toBundle(): Bundle {
    val b = Bundle()
    for ((k, v) in asMap()) when (v) {
        is String -> b.putString(k.name, v)
        is Boolean -> b.putBoolean(k.name, v)
        is Int -> b.putInt(k.name, v)
        is Long -> b.putLong(k.name, v)
        is Float -> b.putFloat(k.name, v)
        is Double -> b.putDouble(k.name, v)
        is android.os.Parcelable -> b.putParcelable(k.name, v)
        is java.io.Serializable -> b.putSerializable(k.name, v)
        else -> b.putString(k.name, v.toString())
    }
    return b
}

fun runGlanceAction(context: Context, glanceId: GlanceId, action: Action) {
    when (action) {
        is StartActivityAction -> {
            val intent = when {
                action.intent != null -> Intent(action.intent)
                action.activityClass != null -> Intent(context, action.activityClass)
                else -> Intent().setComponent(action.componentName)
            }
            intent.putExtras(action.parameters.toBundle())
            if (intent.data == null) {
                val widgetId = (glanceId as? AppWidgetId)?.appWidgetId ?: -1
                intent.data = Uri.parse("glance-action://$widgetId/${actionCounter++}")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent, action.activityOptions)
        }
        is RunCallbackAction -> {
            val callback = action.callbackClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            // Glance runs callbacks through a broadcast receiver; this stub launches them on a
            // shared background scope and returns at once, so the click never waits for the
            // callback.
            callbackScope.launch { callback.onAction(context, glanceId, action.parameters) }
        }
        is SendBroadcastAction -> {
            val intent = when {
                action.intent != null -> Intent(action.intent)
                action.receiverClass != null -> Intent(context, action.receiverClass)
                else -> Intent().setComponent(action.componentName as ComponentName)
            }
            context.sendBroadcast(intent)
        }
        else -> error("Unsupported Glance action $action")
    }
}
