// Part of the androidx.navigation.fragment stand-in: the NavController of a NavHostFragment. Its
// graph is read from the app's navigation XML (destinations by android:id, their fragment class,
// arguments with defaults, actions with popUpTo, the start destination) into the desktop
// NavController's graph (each destination gets the route "dest/<id>"), and its FragmentNavigator
// really replaces fragments in the host's container. Arguments travel as Bundles (fragment arguments).
package androidx.navigation.fragment

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import org.xmlpull.v1.XmlPullParser

class FragmentNavController internal constructor(val context: Context) : NavHostController() {

    /** One <action> of the XML graph. */
    class Action(val id: Int, val destinationId: Int, val popUpTo: Int, val popUpToInclusive: Boolean, val singleTop: Boolean, val defaultArgs: Bundle)

    /** What the XML says of one destination. */
    class XmlDestination(val id: Int, val className: String?, val label: CharSequence?, val defaultArgs: Bundle, val actions: Map<Int, Action>, val isGraph: Boolean, val parentGraphId: Int)

    private val xmlDestinations = HashMap<Int, XmlDestination>()
    private var pendingArgs: Bundle? = null

    internal fun takePendingArgs(): Bundle? = pendingArgs.also { pendingArgs = null }

    fun xmlDestination(id: Int): XmlDestination? = xmlDestinations[id]

    fun routeOf(id: Int): String = "dest/$id"

    internal fun setGraphFromResource(graphResId: Int, startDestinationArgs: Bundle?) {
        val graph = inflate(graphResId)
        pendingArgs = merged(xmlDestinations[startIdOf(graph)]?.defaultArgs, startDestinationArgs)
        setGraph(graph, null)
    }

    private fun startIdOf(graph: NavGraph): Int = graph.startDestinationId

    internal fun navigateById(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val current = currentDestination
        var action: Action? = null
        var d: NavDestination? = current
        while (d != null && action == null) {
            action = xmlDestinations[d.id]?.actions?.get(resId)
            d = d.parent
        }
        val destId = action?.destinationId ?: resId
        val target = xmlDestinations[destId] ?: findDestination(destId)?.let { found ->
            // A destination added in code rather than read from XML.
            XmlDestination(found.id, (found as? FragmentNavigator.Destination)?.className, found.label, Bundle(), emptyMap(), found is NavGraph, found.parent?.id ?: 0)
        } ?: throw IllegalArgumentException(
            "Navigation action/destination ${name(resId)} cannot be found from the current destination $current"
        )
        // Explicit navOptions here only override the action's popUpTo and add to its singleTop,
        // and only singleTop is passed on. The library uses navOptions wholly in place of the
        // action's options.
        val popUpTo = navOptions?.popUpToId?.takeIf { it != -1 } ?: action?.popUpTo ?: 0
        val inclusive = if (navOptions != null && navOptions.popUpToId != -1) navOptions.isPopUpToInclusive() else action?.popUpToInclusive ?: false
        if (popUpTo != 0) popBackStack(popUpTo, inclusive)
        val finalArgs = merged(merged(target.defaultArgs, action?.defaultArgs), args)
        val destination = if (target.isGraph) (findDestination(destId) as? NavGraph)?.let { g -> xmlDestinations[g.startDestinationId] } ?: target else target
        pendingArgs = finalArgs
        val options = NavOptions.Builder().setLaunchSingleTop(navOptions?.shouldLaunchSingleTop() == true || action?.singleTop == true).build()
        navigate(findDestination(destination.id)?.route ?: routeOf(destination.id), options, null)
    }

    private fun name(id: Int): String = try { context.resources.getResourceName(id) } catch (e: Exception) { id.toString() }

    private fun merged(a: Bundle?, b: Bundle?): Bundle? {
        if (a == null && b == null) return null
        return Bundle().apply { if (a != null) putAll(a); if (b != null) putAll(b) }
    }

    // ---- XML ----

    private fun inflate(graphResId: Int): NavGraph {
        val parser = context.resources.getXml(graphResId)
        try {
            var type = parser.next()
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) type = parser.next()
            check(type == XmlPullParser.START_TAG && parser.name == "navigation") { "Root element of navigation graph ${name(graphResId)} must be <navigation>" }
            return readGraph(parser, 0, graphResId)
        } finally {
            parser.close()
        }
    }

    private fun attr(p: XmlResourceParser, name: String): String? {
        for (i in 0 until p.attributeCount) if (p.getAttributeName(i) == name) return p.getAttributeValue(i)
        return null
    }

    private fun attrRes(p: XmlResourceParser, name: String): Int {
        for (i in 0 until p.attributeCount) if (p.getAttributeName(i) == name) {
            val r = p.getAttributeResourceValue(i, 0)
            if (r != 0) return r
            val v = p.getAttributeValue(i) ?: return 0
            if (v.startsWith("@")) return v.substring(1).toIntOrNull() ?: context.resources.getIdentifier(v.substring(1), null, context.packageName)
            return 0
        }
        return 0
    }

    private fun readGraph(p: XmlResourceParser, parentId: Int, fallbackId: Int): NavGraph {
        val graphNavigator = navigatorProvider.getNavigator<NavGraphNavigator>("navigation")
        val graph = NavGraph(graphNavigator)
        val id = attrRes(p, "id").takeIf { it != 0 } ?: fallbackId
        graph.route = routeOf(id) // setting a route resets the id to the route's hash: the id goes after it
        graph.id = id
        attr(p, "label")?.let { graph.label = it }
        val startId = attrRes(p, "startDestination")
        val actions = HashMap<Int, Action>()
        val args = Bundle()
        val depth = p.depth
        while (true) {
            val type = p.next()
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && p.depth <= depth)) break
            if (type != XmlPullParser.START_TAG) continue
            // Tags other than these become fragment destinations, so activity and dialog
            // destinations, which the library gives their own navigators, are treated as
            // fragments. deepLink tags, which the library adds to their destinations, are skipped.
            when (p.name) {
                "navigation" -> graph.addDestination(readGraph(p, id, 0))
                "include" -> {
                    val included = attrRes(p, "graph")
                    if (included != 0) {
                        val inner = context.resources.getXml(included)
                        try {
                            var t = inner.next()
                            while (t != XmlPullParser.START_TAG && t != XmlPullParser.END_DOCUMENT) t = inner.next()
                            graph.addDestination(readGraph(inner, id, included))
                        } finally { inner.close() }
                    }
                    skip(p)
                }
                "action" -> readAction(p)?.let { actions[it.id] = it }
                "argument" -> readArgument(p, args)
                "deepLink" -> skip(p)
                else -> graph.addDestination(readDestination(p, id))
            }
        }
        if (startId != 0) graph.setStartDestination(routeOf(startId))
        xmlDestinations[id] = XmlDestination(id, null, graph.label, args, actions, true, parentId)
        return graph
    }

    private fun readDestination(p: XmlResourceParser, parentId: Int): NavDestination {
        val id = attrRes(p, "id")
        val className = attr(p, "name")
        val navigator = navigatorProvider.getNavigator<FragmentNavigator>("fragment")
        val destination = navigator.createDestination()
        destination.route = routeOf(id)
        destination.id = id
        destination.className = className
        val label = attr(p, "label")
        if (label != null) destination.label = label
        val actions = HashMap<Int, Action>()
        val args = Bundle()
        val depth = p.depth
        while (true) {
            val type = p.next()
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && p.depth <= depth)) break
            if (type != XmlPullParser.START_TAG) continue
            when (p.name) {
                "action" -> readAction(p)?.let { actions[it.id] = it }
                "argument" -> readArgument(p, args)
                else -> skip(p)
            }
        }
        xmlDestinations[id] = XmlDestination(id, className, label, args, actions, false, parentId)
        return destination
    }

    private fun readAction(p: XmlResourceParser): Action? {
        val id = attrRes(p, "id")
        val destination = attrRes(p, "destination")
        val popUpTo = attrRes(p, "popUpTo")
        val inclusive = attr(p, "popUpToInclusive").let { it == "true" || it == "-1" }
        val singleTop = attr(p, "launchSingleTop").let { it == "true" || it == "-1" }
        val args = Bundle()
        val depth = p.depth
        while (true) {
            val type = p.next()
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && p.depth <= depth)) break
            if (type == XmlPullParser.START_TAG) { if (p.name == "argument") readArgument(p, args) else skip(p) }
        }
        // An action without a destination targets its popUpTo here, so navigateById pops and then
        // navigates there. The library's NavController only pops for such an action.
        return if (id != 0) Action(id, if (destination != 0) destination else popUpTo, popUpTo, inclusive, singleTop, args) else null
    }

    private fun readArgument(p: XmlResourceParser, into: Bundle) {
        val name = attr(p, "name") ?: return
        val type = attr(p, "argType")
        val value = attr(p, "defaultValue")
        if (value != null) {
            // Without argType the default stays a String, whereas the library infers the type from
            // the value (defaultValue 5 gives an Int there). Other argTypes keep only an explicit
            // @null.
            when (type) {
                "integer" -> value.toIntOrNull()?.let { into.putInt(name, it) }
                "long" -> value.removeSuffix("L").toLongOrNull()?.let { into.putLong(name, it) }
                "float" -> value.toFloatOrNull()?.let { into.putFloat(name, it) }
                "boolean" -> into.putBoolean(name, value == "true" || value == "-1")
                "string", null -> if (value != "@null") into.putString(name, value)
                else -> if (value == "@null") into.putString(name, null)
            }
        }
        skip(p)
    }

    private fun skip(p: XmlResourceParser) {
        if (p.eventType != XmlPullParser.START_TAG) return
        var depth = 1
        while (depth > 0) {
            when (p.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }
}

/** Stand-in for androidx.navigation.fragment.FragmentNavigator: fragments replaced in the host's container, on its back stack. */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val controller: FragmentNavController,
) : Navigator<FragmentNavigator.Destination>("fragment") {

    open class Destination(fragmentNavigator: Navigator<out Destination>) : NavDestination(fragmentNavigator) {
        private var _className: String? = null
        var className: String?
            get() = _className
            set(value) { _className = value }
        fun setClassName(className: String): Destination = apply { _className = className }
    }

    override fun createDestination(): Destination = Destination(this)

    /**
     * navigatorExtras is dropped, so shared elements of FragmentNavigator.Extras, which the
     * library adds to the transaction, never reach it. The animations in navOptions are not set
     * either.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) navigate(entry, navOptions)
    }

    private fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?) {
        val backStack = state.backStack.value
        val initial = backStack.isEmpty()
        val destination = entry.destination as Destination
        val className = destination.className ?: error("Destination ${destination.id} has no android:name fragment class")
        val name = if (className[0] == '.') context.packageName + className else className
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, name)
        // The library passes the entry's own arguments. Here the fragment gets the Bundle that
        // navigateById or setGraphFromResource left in pendingArgs, taken once, or an empty
        // Bundle.
        fragment.arguments = controller.takePendingArgs() ?: Bundle()
        val tx = fragmentManager.beginTransaction()
        tx.replace(containerId, fragment)
        tx.setPrimaryNavigationFragment(fragment)
        if (!initial && !(navOptions?.shouldLaunchSingleTop() == true && backStack.last().destination.id == destination.id)) {
            tx.addToBackStack(entry.id)
        }
        tx.setReorderingAllowed(true)
        tx.commit()
        state.push(entry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) return
        val backStack = state.backStack.value
        val first = backStack.firstOrNull()
        // The library saves the popped fragments with saveBackStack when savedState is true. This
        // stub always pops them and passes savedState only to the navigator state.
        if (popUpTo == first) {
            // Popping the root: drop everything on the fragment back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragmentManager.popBackStack(popUpTo.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        state.pop(popUpTo, savedState)
    }
}
