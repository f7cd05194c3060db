// Stand-in for androidx.navigation's Android-only lookups (navigation-runtime: Navigation,
// ActivityKt, ViewKt): the NavController set on a View (by NavHostFragment), found from a View or
// from an activity's view id.
@file:JvmName("ViewNavControllerKt")
package androidx.navigation

import android.app.Activity
import android.view.View
import java.util.WeakHashMap

private val viewNavControllers = WeakHashMap<View, NavController>()

fun setViewNavController(view: View, controller: NavController?) {
    if (controller == null) viewNavControllers.remove(view) else viewNavControllers[view] = controller
}

fun findViewNavController(view: View): NavController? {
    var v: View? = view
    while (v != null) {
        viewNavControllers[v]?.let { return it }
        v = v.parent as? View
    }
    return null
}

fun View.findNavController(): NavController =
    findViewNavController(this) ?: throw IllegalStateException("View $this does not have a NavController set")

fun Activity.findNavController(viewId: Int): NavController {
    val view = findViewById<View>(viewId) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
    return findViewNavController(view) ?: throw IllegalStateException("Activity $this does not have a NavController set on $viewId")
}
