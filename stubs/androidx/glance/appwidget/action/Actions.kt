// Stand-in for androidx.glance.appwidget.action: actionStartActivity(Intent), actionRunCallback /
// ActionCallback and actionSendBroadcast. Like the other Glance actions they run when clicked.
package androidx.glance.appwidget.action

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.StartActivityAction
import androidx.glance.action.actionParametersOf

/** Code run (on a background coroutine) when the element it is attached to is clicked. */
interface ActionCallback {
    suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters)
}

internal class RunCallbackAction(val callbackClass: Class<out ActionCallback>, val parameters: ActionParameters) : Action

internal class SendBroadcastAction(val intent: Intent?, val receiverClass: Class<out BroadcastReceiver>?, val componentName: ComponentName?) : Action

@JvmOverloads
fun actionStartActivity(
    intent: Intent,
    parameters: ActionParameters = actionParametersOf(),
    activityOptions: Bundle? = null,
): Action = StartActivityAction(null, null, intent, parameters, activityOptions)

fun <T : ActionCallback> actionRunCallback(callbackClass: Class<T>, parameters: ActionParameters = actionParametersOf()): Action =
    RunCallbackAction(callbackClass, parameters)

inline fun <reified T : ActionCallback> actionRunCallback(parameters: ActionParameters = actionParametersOf()): Action =
    actionRunCallback(T::class.java, parameters)

fun actionSendBroadcast(intent: Intent): Action = SendBroadcastAction(intent, null, null)

fun actionSendBroadcast(componentName: ComponentName): Action = SendBroadcastAction(null, null, componentName)

fun <T : BroadcastReceiver> actionSendBroadcast(receiver: Class<T>): Action = SendBroadcastAction(null, receiver, null)

inline fun <reified T : BroadcastReceiver> actionSendBroadcast(): Action = actionSendBroadcast(T::class.java)
