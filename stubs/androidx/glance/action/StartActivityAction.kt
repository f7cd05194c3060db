// Stand-in for androidx.glance.action.actionStartActivity (class, component and reified forms): an
// action that starts an activity with the action's parameters as extras.
package androidx.glance.action

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

/** What to start: a class, a component or a ready-made Intent. */
internal class StartActivityAction(
    val activityClass: Class<out Activity>?,
    val componentName: ComponentName?,
    val intent: Intent?,
    val parameters: ActionParameters,
    val activityOptions: Bundle?,
) : Action

@JvmOverloads
fun <T : Activity> actionStartActivity(
    activity: Class<T>,
    parameters: ActionParameters = actionParametersOf(),
    activityOptions: Bundle? = null,
): Action = StartActivityAction(activity, null, null, parameters, activityOptions)

@JvmOverloads
fun actionStartActivity(
    componentName: ComponentName,
    parameters: ActionParameters = actionParametersOf(),
    activityOptions: Bundle? = null,
): Action = StartActivityAction(null, componentName, null, parameters, activityOptions)

inline fun <reified T : Activity> actionStartActivity(
    parameters: ActionParameters = actionParametersOf(),
    activityOptions: Bundle? = null,
): Action = actionStartActivity(T::class.java, parameters, activityOptions)
