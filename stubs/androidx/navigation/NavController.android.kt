// Stand-in for the Android-only members of androidx.navigation.NavController (navigation-runtime):
// navigate(NavDirections) / navigate(resId, Bundle) for graphs built from XML (the fragment
// NavController of NavHostFragment), setGraph(graphResId, Bundle), handleDeepLink(Intent), and
// Bundle-style reads of a back stack entry's arguments (getString, getInt …). They are
// extensions: a call must import them (androidx.navigation.navigate …), and the desktop member
// navigate(route: T) wins over navigate(directions) unless the argument is named
// (navigate(directions = …)) or the extension is called as NavController_androidKt.navigate from Java.
@file:JvmName("NavController_androidKt")
package androidx.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.FragmentNavController
import androidx.savedstate.SavedState
import androidx.savedstate.read

fun NavController.navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments, null, null)

fun NavController.navigate(directions: NavDirections, navOptions: NavOptions?) =
    navigate(directions.actionId, directions.arguments, navOptions, null)

fun NavController.navigate(directions: NavDirections, navigatorExtras: Navigator.Extras) =
    navigate(directions.actionId, directions.arguments, null, navigatorExtras)

@JvmOverloads
fun NavController.navigate(resId: Int, args: Bundle?, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (this is FragmentNavController) {
        navigateById(resId, args, navOptions)
        return
    }
    val destination = findDestination(resId) ?: throw IllegalArgumentException(
        "Navigation action/destination $resId cannot be found from the current destination $currentDestination"
    )
    val route = destination.route ?: throw IllegalArgumentException("Destination $destination has no route to navigate to")
    var filled = route
    args?.keySet()?.forEach { key -> @Suppress("DEPRECATION") filled = filled.replace("{$key}", args.get(key).toString()) }
    navigate(filled, navOptions, navigatorExtras)
}

fun NavController.navigate(resId: Int) = navigate(resId, null, null, null)

fun NavController.setGraph(graphResId: Int, startDestinationArgs: Bundle?) {
    check(this is FragmentNavController) { "setGraph(graphResId) needs the NavController of a NavHostFragment (an XML graph)" }
    setGraphFromResource(graphResId, startDestinationArgs)
}

fun NavController.setGraph(graphResId: Int) = setGraph(graphResId, null)

/** As Android's handleDeepLink(Intent): follows the Intent's data Uri (with its action and type) through the graph. */
fun NavController.handleDeepLink(intent: Intent?): Boolean {
    val data = intent?.data ?: return false
    val request = NavDeepLinkRequest(NavUri(data.toString()), intent.action, intent.type)
    return try {
        handleDeepLink(request)
    } catch (e: IllegalArgumentException) {
        false
    }
}

// ---- Bundle-style reads of NavBackStackEntry.arguments (a SavedState on the desktop jars) ----

fun SavedState.containsKey(key: String): Boolean = read { contains(key) }
fun SavedState.getString(key: String): String? = read { getValue(key)?.let { it as? String ?: it.toString() } }
fun SavedState.getString(key: String, defaultValue: String): String = getString(key) ?: defaultValue
fun SavedState.getInt(key: String, defaultValue: Int = 0): Int = read { (getValue(key) as? Number)?.toInt() ?: getValue(key)?.toString()?.toIntOrNull() ?: defaultValue }
fun SavedState.getLong(key: String, defaultValue: Long = 0L): Long = read { (getValue(key) as? Number)?.toLong() ?: getValue(key)?.toString()?.toLongOrNull() ?: defaultValue }
fun SavedState.getFloat(key: String, defaultValue: Float = 0f): Float = read { (getValue(key) as? Number)?.toFloat() ?: getValue(key)?.toString()?.toFloatOrNull() ?: defaultValue }
fun SavedState.getBoolean(key: String, defaultValue: Boolean = false): Boolean = read { (getValue(key) as? Boolean) ?: getValue(key)?.toString()?.toBooleanStrictOrNull() ?: defaultValue }
fun SavedState.get(key: String): Any? = read { getValue(key) }
fun SavedState.keySet(): Set<String> = read { toMap().keys }

@Suppress("UNCHECKED_CAST")
private fun androidx.savedstate.SavedStateReader.getValue(key: String): Any? = if (contains(key)) toMap()[key] else null

private val navControllerContexts = java.util.WeakHashMap<NavController, android.content.Context>()

/**
 * As Android's NavController.context: the Context the controller belongs to. Android's
 * rememberNavController creates the controller with the composition's LocalContext; the desktop
 * controller has none, so the composable that hosts it (NrNavHost) sets it here.
 */
var NavController.context: android.content.Context
    get() = navControllerContexts[this] ?: error("NavController has no Context: set it where the controller is hosted")
    set(value) { navControllerContexts[this] = value }
