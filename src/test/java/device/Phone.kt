// The device: runs the app under Robolectric as a phone would (DeviceRun, the README's start command,
// and the job tests drive it). Inside a Robolectric test: Phone.boot(<data folder>) in @BeforeClass,
// then Phone().launch() and command(...) in the test.
// The backend stand-in serves <folder>; the manifest's launcher activity starts; each command acts on
// the screen, then the run settles (main Looper, Compose scenes, background work), prints the
// activity and the visible texts, and writes target/device/<n>-<cmd>.png.
// Commands: tap <text> | type <text> | back | wait <ms> | widget <receiver> | push <key=value,...> | link <url>
//   | drag <text> to <text> (long press, then drag) | scroll <text> (its list, until it shows) | network off | network on
//   | swipe <text> left|right (a finger's quick horizontal swipe from the text across the screen: a side sheet pushed away, a row scrolled)
//   | icon <text> [#n] (the button with no label, an icon without a description, on the row of <text>; the rightmost, or the n-th from the right)
// The phone's own parts are here too: a browser (it opens the backend's pages, follows their
// redirects and hands the app its callback link or the Auth Tab result; other addresses are only
// named), the WebView engine (the same for the app's WebViews, whose client gets the callback link),
// the activity stack, the notification shade (tap a notification's text or its action button), the home screen (it lists
// the manifest's app-widget providers and takes the app's pin requests), the
// connection (network off/on) and the system's permission prompt (tap Allow or Don't allow).
package device

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeSceneHost
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.glance.appwidget.GlanceWidgetSurface
import androidx.work.WorkManager
import backend.Backend
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class Phone {
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    private class CommandError(message: String) : Exception(message)

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    val current: Activity? get() = stack.lastOrNull()?.activity
    private val out = File("target/device")
    private var step = 0
    private var nextWidgetId = 1
    private var widgetId: Int? = null // the widget a "widget" command just put on the home screen
    /** Commands that could not be done (no such text on the screen, …). */
    var failures = 0
    /** What the app started that leaves it (the share chooser, …), oldest first. */
    val outside = ArrayList<Intent>()
    private var messaging: FirebaseMessagingService? = null

    companion object {
        /** Before the app is created (@BeforeClass), so that every request it makes, from the first, goes to the backend stand-in. */
        fun boot(data: File) {
            require(data.isDirectory) { "No data folder $data" }
            DeviceKeyStore.install()
            System.setProperty("firebase.remoteConfig", File(data, "remote_config.json").path)
            System.clearProperty(Backend.PROPERTY) // each test class starts its own backend, on a free port
            println("backend: ${Backend(data).start()} serving ${data.absolutePath}")
        }
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    fun launch(): Phone {
        out.deleteRecursively(); out.mkdirs()
        installBrowser()
        installHomeScreen()
        val pm = app.packageManager
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = pm.queryIntentActivities(main, 0).firstOrNull()?.activityInfo ?: error("No MAIN/LAUNCHER activity in the manifest")
        open(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, launcher)
        report("start")
        return this
    }

    /** Does each command, then lets the phone settle and reports the screen. */
    fun command(vararg commands: String): Phone {
        for (command in commands) {
            try { perform(command) } catch (e: CommandError) { failures++; println("error: ${e.message}") }
            report(command)
        }
        return this
    }

    private fun perform(command: String) {
        val arg = command.substringAfter(' ', "").trim()
        widgetId = null
        when (command.substringBefore(' ')) {
            "tap" -> patiently { tap(arg) }
            "toggle" -> patiently { toggle(arg) }
            "icon" -> Regex(" #(\\d+)$").find(arg).let { n -> patiently { icon(if (n == null) arg else arg.removeRange(n.range), n?.groupValues?.get(1)?.toInt() ?: 1) } }
            "type" -> type(arg)
            "back" -> back()
            "wait" -> waitFor(arg.toLongOrNull() ?: fail("wait <ms>"))
            "widget" -> widget(arg)
            "push" -> push(arg)
            "link" -> start(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
            "drag" -> drag(arg.substringBefore(" to "), arg.substringAfter(" to ", "").ifEmpty { fail("drag <text> to <text>") })
            "network" -> network(arg == "on")
            "scroll" -> scroll(arg)
            "swipe" -> arg.substringAfterLast(' ').let { d -> if (d != "left" && d != "right") fail("swipe <text> left|right"); patiently { swipe(arg.substringBeforeLast(' '), d == "right") } }
            else -> fail("unknown command '$command' (tap, toggle, icon, type, back, wait, widget, push, link, drag, scroll, swipe, network)")
        }
    }

    private fun fail(message: String): Nothing = throw CommandError(message)

    /** As a person would on a slow phone: tries [action] again while time passes, up to 10 s, before it counts as failed. */
    private fun patiently(action: () -> Unit) {
        val end = System.currentTimeMillis() + 10_000
        while (true) try { return action() } catch (e: CommandError) { if (System.currentTimeMillis() > end) throw e; waitFor(250) }
    }

    /** Time passes: the main Looper's clock moves [ms] on at once, and real time (for background work and the scenes' own clocks) up to 5 s of it. */
    private fun waitFor(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        val end = System.currentTimeMillis() + minOf(ms, 5_000)
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); hosts().forEach { it.settle(5) }; Thread.sleep(25) }
    }

    // ---- activities -------------------------------------------------------------------------------

    /** Starts [intent] as the system would: an activity of the app, the browser, or (outside the app) nothing. */
    private fun start(intent: Intent, requestCode: Int) {
        val pm = app.packageManager
        val target = intent.component?.takeIf { it.packageName == app.packageName }?.let { c -> runCatching { pm.getActivityInfo(c, 0) }.getOrNull() ?: fail("${c.className} is not in the manifest") }
            ?: pm.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0).firstOrNull()?.activityInfo
        when {
            target != null -> open(intent, requestCode, target)
            intent.action == Intent.ACTION_VIEW && intent.data?.scheme in setOf("http", "https") -> browse(intent, requestCode)
            else -> {
                outside += intent
                println("(outside the app: $intent)")
                if (requestCode >= 0) current?.let { shadowOf(it).receiveResult(intent, Activity.RESULT_CANCELED, null) }
            }
        }
    }

    /** Brings up the activity: on top of the stack, or into the instance there (singleTop, singleTask, clear-top, clear-task). */
    private fun open(request: Intent, requestCode: Int, info: ActivityInfo) {
        val intent = Intent(request).setClassName(app.packageName, info.name)
        val flags = intent.flags
        val singleTop = info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.close()
        val existing = stack.indexOfLast { it.activity.javaClass.name == info.name }
        if (existing >= 0 && (existing == stack.size - 1 && singleTop || flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)) {
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).controller.close()
            if (singleTop) {
                stack.last().let { if (it.stopped) { it.controller.restart().resume(); it.stopped = false }; it.controller.newIntent(intent) }
                return
            }
            stack.removeAt(stack.size - 1).controller.close()
        }
        val below = stack.lastOrNull()
        below?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        stack += Screen(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup(), request, requestCode)
        if (below != null && !below.activity.isFinishing) { below.controller.stop(); below.stopped = true }
    }

    /** Takes up what the app started and closes finished activities (handing their results back). */
    private fun follow() {
        repeat(20) {
            val forResult = current?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.map { it.intent to it.requestCode }.toList() }
            val plain = generateSequence { shadowOf(app).nextStartedActivity }.map { it to -1 }.toList()
            val started = (forResult ?: plain).asReversed() // Robolectric hands them newest first
            for ((intent, code) in started) try { start(intent, code) } catch (e: CommandError) { failures++; println("error: ${e.message}") }
            var closed = false
            for (i in stack.indices.reversed()) {
                val s = stack[i]
                if (!s.activity.isFinishing && !s.activity.isDestroyed) continue
                stack.removeAt(i); s.controller.close(); closed = true
                val caller = stack.getOrNull(i - 1)
                if (s.requestCode >= 0 && caller != null) shadowOf(caller.activity).receiveResult(s.intent, shadowOf(s.activity).resultCode, shadowOf(s.activity).resultIntent)
            }
            stack.lastOrNull()?.takeIf { it.stopped }?.let { it.controller.restart().resume(); it.stopped = false }
            if (started.isEmpty() && !closed) return
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // ---- the phone's browser ---------------------------------------------------------------------------

    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        for (action in listOf("android.support.customtabs.action.CustomTabsService", "androidx.browser.auth.category.AuthTab")) {
            pm.addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                serviceInfo = ServiceInfo().apply { packageName = "device.browser"; name = "device.browser.TabService" }
            })
        }
    }

    /**
     * Loads a page as a browser engine does: the backend's pages are fetched and their redirects
     * followed; other addresses are not fetched. Returns the address it ends on (a page, or a link
     * out of the web such as the app's callback scheme) and the page's HTTP status (0: not loaded).
     */
    private fun load(start: String): Pair<Uri, Int> {
        var url = start
        val backend = System.getProperty(Backend.PROPERTY)?.let { Uri.parse(it) }
        repeat(10) {
            val uri = Uri.parse(url)
            if (uri.scheme != "http" && uri.scheme != "https") return uri to 0
            if (uri.host != backend?.host || uri.port != backend?.port) return uri to 0
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val status = connection.responseCode
            val location = connection.getHeaderField("Location")
            connection.disconnect()
            if (status !in 300..399 || location == null) return uri to status
            url = if (Regex("^[A-Za-z][A-Za-z0-9+.-]*:").containsMatchIn(location)) location else URL(URL(url), location).toString()
        }
        return Uri.parse(url) to 0
    }

    /** The browser (a Custom Tab or an Auth Tab): a link out of the web goes back to the app, as an Auth Tab result or a VIEW intent. */
    private fun browse(intent: Intent, requestCode: Int) {
        val (uri, status) = load(intent.data.toString())
        val redirectScheme = intent.getStringExtra("androidx.browser.auth.extra.REDIRECT_SCHEME")
        val web = uri.scheme == "http" || uri.scheme == "https"
        if (web) page = uri.toString()
        println(if (web) "browser: shows $uri" + (if (status > 0) " ($status)" else " (another address: not loaded)") else "browser: goes back to the app with $uri")
        if (requestCode >= 0 && redirectScheme != null) {
            val code = if (uri.scheme == redirectScheme) Activity.RESULT_OK else Activity.RESULT_CANCELED
            current?.let { shadowOf(it).receiveResult(intent, code, if (web) null else Intent().setData(uri)) }
        } else if (!web) start(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
    }

    /** The address the browser shows last (null: it has shown none). */
    var page: String? = null
        private set

    private val webPages = java.util.WeakHashMap<WebView, String>()

    /** The app's WebViews: each newly loaded address is loaded as [load] does; a link out of the web goes to the WebView's client. */
    private fun runWebViews() {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        val webViews = windows().flatMap { walk(it) }.filterIsInstance<WebView>()
        for (w in webViews) {
            val url = shadowOf(w).lastLoadedUrl ?: continue
            if (webPages[w] == url) continue
            webPages[w] = url
            val (uri, status) = load(url)
            val client = shadowOf(w).webViewClient
            if (uri.scheme == "http" || uri.scheme == "https") {
                println("webview: shows $uri" + if (status > 0) " ($status)" else " (another address: not loaded)")
                client?.onPageFinished(w, uri.toString())
            } else {
                println("webview: $url leads to $uri")
                val request = object : WebResourceRequest {
                    override fun getUrl() = uri
                    override fun isForMainFrame() = true
                    override fun isRedirect() = true
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                client?.shouldOverrideUrlLoading(w, request)
            }
        }
    }

    // ---- the screen ---------------------------------------------------------------------------------

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed()

    /** The current activity's compositions that are shown, newest first. */
    private fun composeViews(): List<AbstractComposeView> {
        val activity = current ?: return emptyList()
        return AbstractComposeView.liveViews.toList().filter { it.isShown && it.host != null && activityOf(it) === activity }.asReversed()
    }

    private fun hosts(): List<ComposeSceneHost> = composeViews().mapNotNull { it.host }

    private fun activityOf(view: View): Activity? {
        var c = view.context
        while (c is android.content.ContextWrapper) { if (c is Activity) return c; c = c.baseContext }
        return null
    }

    /** The nodes of a scene that are on screen (or [offScreen] too), in layout order; [topFirst]: popups (later owners) first. */
    private fun nodes(host: ComposeSceneHost, topFirst: Boolean = false, offScreen: Boolean = false): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        host.scene.semanticsOwners.toList().let { if (topFirst) it.asReversed() else it }.forEach { walk(it.rootSemanticsNode) }
        if (offScreen) return all
        val screen = Rect(0f, 0f, host.widthPx.toFloat(), host.heightPx.toFloat())
        return all.filter { val b = it.boundsInRoot; b.width > 0f && b.height > 0f && b.overlaps(screen) }
    }

    /** The test tags of the current activity's shown compositions, for what shows no text (a spinner). */
    fun testTags(): List<String> = hosts().flatMap { nodes(it) }.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun views(root: View): List<View> =
        if (!root.isShown) emptyList()
        // a composition's own views are the ones its AndroidViews place on the screen
        else if (root is AbstractComposeView) (0 until root.childCount).map { root.getChildAt(it) }.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }.flatMap { views(it) }
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Windows' view trees, topmost first: shown dialogs, then the activity. */
    private fun windows(): List<View> = dialogs().mapNotNull { it.window?.decorView } + listOfNotNull(current?.window?.decorView)

    /** The shown Views of the windows, topmost window first (a composition's only where its AndroidViews place them), to see their sizes and places. */
    fun shownViews(): List<View> = windows().flatMap { views(it) }

    /** The system's permission prompt over the current activity, while a request of it is unanswered. */
    private val answered = ArrayList<Any>()
    private fun permissionRequest() = current?.let { shadowOf(it).lastRequestedPermission }?.takeIf { r -> answered.none { it === r } }
    private fun promptTexts(): List<String> = if (permissionRequest() == null) emptyList()
        else listOf("Allow ${app.applicationInfo.loadLabel(app.packageManager)} to use ${permissionRequest()!!.requestedPermissions.joinToString { it.substringAfterLast('.') }}?", "Allow", "Don't allow")

    /** The visible texts: the permission prompt, the activity's views, its compositions, then shown dialogs. */
    fun texts(): List<String> {
        val fromDialogs = dialogs().flatMap { d -> views(d.window!!.decorView).mapNotNull { (it as? TextView)?.text?.toString() } }
        val fromCompose = composeViews().asReversed().flatMap { v -> nodes(v.host!!.also { it.settle(20) }).flatMap { it.texts() } }
        val fromViews = current?.window?.decorView?.let { views(it) }.orEmpty().mapNotNull { (it as? TextView)?.text?.toString() }
        return (promptTexts() + fromViews + fromCompose + fromDialogs).filter { it.isNotBlank() }
    }

    private fun tap(text: String) {
        permissionRequest()?.takeIf { text == "Allow" || text == "Don't allow" }?.let { r ->
            answered += r
            if (text == "Allow") shadowOf(app).grantPermissions(*r.requestedPermissions)
            val granted = if (text == "Allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            current!!.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { granted })
            return
        }
        for (exact in listOf(true, false)) {
            val matches = { s: String -> if (exact) s == text else s.contains(text, ignoreCase = true) }
            for (root in windows()) {
                val view = views(root).firstOrNull { it is TextView && matches(it.text.toString()) } ?: continue
                var v: View? = view
                while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
                val target = v ?: view
                val list = target.parent as? AdapterView<*>
                if (list != null) list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
                else target.performClick()
                return
            }
            for (host in hosts()) {
                val node = nodes(host, topFirst = true).firstOrNull { n -> n.texts().any(matches) } ?: continue
                press(host, node.boundsInRoot.center)
                return
            }
            widgetSurfaces().firstOrNull { s -> s.texts().any(matches) }?.let { s -> s.click(s.texts().first(matches)); return }
            notifications().firstNotNullOfOrNull { (n, _) -> n.actions?.firstOrNull { matches(it.title.toString()) } }?.let { it.actionIntent.send(); return }
            notifications().firstOrNull { (_, t) -> t.any(matches) }?.let { (n, _) -> n.contentIntent?.send() ?: fail("the notification has no action"); return }
        }
        fail("no '$text' on the screen")
    }

    private fun press(host: ComposeSceneHost, centre: Offset) {
        host.scene.sendPointerEvent(PointerEventType.Press, centre)
        host.renderFrame()
        host.scene.sendPointerEvent(PointerEventType.Release, centre)
        host.settle()
    }

    /** Taps the switch (or other toggle) on the same row as the text [label]. */
    private fun toggle(label: String) {
        for (host in hosts()) {
            val all = nodes(host, topFirst = true)
            val row = all.firstOrNull { n -> label in n.texts() }?.boundsInRoot ?: continue
            val toggle = all.firstOrNull { n ->
                n.config.contains(SemanticsProperties.ToggleableState) && n.boundsInRoot.center.y in row.top..row.bottom
            } ?: continue
            press(host, toggle.boundsInRoot.center)
            return
        }
        fail("no toggle beside '$label'")
    }

    /** Taps the button without a label (an icon with no description) on the same row as the text [label], the rightmost one (a bar's action), or the [nth] from the right. */
    private fun icon(label: String, nth: Int = 1) {
        for (host in hosts()) {
            val all = nodes(host, topFirst = true)
            for (row in all.filter { n -> label in n.texts() }.map { it.boundsInRoot }) {
                val button = all.filter { n ->
                    n.config.contains(SemanticsActions.OnClick) && n.texts().isEmpty() && n.boundsInRoot.center.y in row.top..row.bottom
                }.sortedByDescending { it.boundsInRoot.center.x }.getOrNull(nth - 1) ?: continue
                press(host, button.boundsInRoot.center)
                return
            }
        }
        fail("no button without a label beside '$label'")
    }

    /** A finger's long press on [from]'s node, then a drag onto [to]'s (the one most in line with it), then the release. */
    private fun drag(from: String, to: String) {
        for (host in hosts()) {
            val nodes = nodes(host, topFirst = true)
            val source = nodes.firstOrNull { n -> n.texts().any { it == from } } ?: continue
            val start = source.boundsInRoot.center
            val target = nodes.filter { n -> n !== source && n.texts().any { it == to } }.minByOrNull { kotlin.math.abs(it.boundsInRoot.center.x - start.x) }
                ?: fail("no '$to' on the screen")
            val end = Offset(start.x, target.boundsInRoot.center.y)
            host.scene.sendPointerEvent(PointerEventType.Press, start, type = PointerType.Touch)
            repeat(50) { host.renderFrame(); Thread.sleep(20) } // held for a second
            for (i in 1..10) { host.scene.sendPointerEvent(PointerEventType.Move, start + (end - start) * (i / 10f), type = PointerType.Touch); host.renderFrame() }
            host.scene.sendPointerEvent(PointerEventType.Release, end, type = PointerType.Touch)
            host.settle()
            return
        }
        fail("no '$from' on the screen")
    }

    /** A quick swipe of a finger from [text]'s node (its near edge) to the screen's right (or left) edge, on its row, then the release. */
    private fun swipe(text: String, right: Boolean) {
        for (host in hosts()) {
            val node = nodes(host, topFirst = true).firstOrNull { n -> n.texts().any { it == text } } ?: continue
            val b = node.boundsInRoot
            val start = Offset(if (right) b.left + 1f else b.right - 1f, b.center.y)
            val end = Offset(if (right) host.widthPx - 1f else 1f, start.y)
            host.scene.sendPointerEvent(PointerEventType.Press, start, type = PointerType.Touch)
            host.renderFrame()
            for (i in 1..10) { host.scene.sendPointerEvent(PointerEventType.Move, start + (end - start) * (i / 10f), type = PointerType.Touch); host.renderFrame() }
            host.scene.sendPointerEvent(PointerEventType.Release, end, type = PointerType.Touch)
            host.settle()
            return
        }
        fail("no '$text' on the screen")
    }

    /** Scrolls the list that holds [text] (a swipe over it) until the text is on the screen. */
    private fun scroll(text: String) {
        for (host in hosts()) {
            val node = nodes(host, topFirst = true, offScreen = true).firstOrNull { n -> n.texts().any { it == text } } ?: continue
            val list = generateSequence(node.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                ?: fail("'$text' is in no list that scrolls")
            val top = maxOf(list.boundsInRoot.top, 0f)
            val bottom = minOf(list.boundsInRoot.bottom, host.heightPx.toFloat())
            val nodeTop = node.positionInRoot.y // unclipped: boundsInRoot of a hidden node is cut to its list
            val nodeBottom = nodeTop + node.size.height
            val dy = if (nodeBottom > bottom) nodeBottom - bottom else if (nodeTop < top) nodeTop - top else 0f
            list.config[SemanticsActions.ScrollBy].action?.invoke(0f, dy)
            host.settle()
            return
        }
        fail("no '$text' in the app's screens")
    }

    private fun type(text: String) {
        for (host in hosts()) {
            val fields = nodes(host, topFirst = true).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull() ?: continue
            field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            host.settle()
            return
        }
        val edit = current?.currentFocus as? EditText ?: windows().flatMap { views(it) }.firstOrNull { it is EditText } as? EditText
        edit?.setText(text) ?: fail("no text field on the screen")
    }

    private fun back() {
        dialogs().firstOrNull()?.let { it.onBackPressed(); return }
        (current ?: fail("no activity")).onBackPressed()
    }

    /** The connection goes (airplane mode) or comes back: the active network changes and the registered callbacks hear of it. */
    private fun network(on: Boolean) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state))
        val network = ShadowNetwork.newInstance(1)
        cm.networkCallbacks.toList().forEach { if (on) it.onAvailable(network) else it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // ---- home screen and pushes ----------------------------------------------------------------------

    private fun widgetSurfaces(): List<GlanceWidgetSurface> = GlanceWidgetSurface.all().asReversed()

    /**
     * The launcher's home screen: the manifest's app-widget providers are installed, and a pin request
     * is taken (Robolectric binds a new widget id to the provider and sends the request's callback with it).
     */
    private fun installHomeScreen() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        manager.setRequestPinAppWidgetSupported(true)
        if (AppWidgetManager.getInstance(app).getInstalledProvidersForPackage(app.packageName, null).isNotEmpty()) return
        val receivers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS).receivers.orEmpty()
            .map { ComponentName(app.packageName, it.name) }
        for (c in receivers.filter { (app.packageManager.getReceiverInfo(it, PackageManager.GET_META_DATA).metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) ?: 0) != 0 }) {
            val info = AppWidgetProviderInfo().apply { provider = c }
            manager.addInstalledProvidersForProfile(null, info)
        }
    }

    private fun widget(name: String) {
        val receivers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS).receivers.orEmpty()
        val info = receivers.firstOrNull { it.name == name || it.name.endsWith(".$name") }
            ?: fail("no receiver '$name' in the manifest (${receivers.joinToString { it.name.substringAfterLast('.') }})")
        val component = ComponentName(app.packageName, info.name)
        val id = nextWidgetId++
        val first = AppWidgetManager.getInstance(app).getAppWidgetIds(component).isEmpty()
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, component)
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        // The update is for this provider alone (Robolectric would also hand it to every other receiver of the action).
        val receiver = shadowOf(app).registeredReceivers.firstOrNull { it.broadcastReceiver.javaClass.name == info.name }?.broadcastReceiver
            ?: Class.forName(info.name).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver
        // The first widget of its kind: the provider is enabled before its update, as the system does.
        if (first) receiver.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component))
        receiver.onReceive(app, update)
        shadowOf(Looper.getMainLooper()).idle()
        widgetId = id
        // As the launcher does: a widget whose provider names a configuration activity opens it for the new id.
        configureActivity(component)?.let {
            start(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(it).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
        }
    }

    /** The configuration activity that the receiver's app-widget provider XML (android:configure) names, if any. */
    private fun configureActivity(receiver: ComponentName): ComponentName? {
        val res = app.packageManager.getReceiverInfo(receiver, PackageManager.GET_META_DATA).metaData
            ?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)?.takeIf { it != 0 } ?: return null
        val xml = app.resources.getXml(res)
        while (xml.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == org.xmlpull.v1.XmlPullParser.START_TAG && xml.name == "appwidget-provider")
                return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")?.let { ComponentName(app.packageName, it) }
        }
        return null
    }

    private fun push(data: String) {
        val service = messaging ?: app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
            .firstOrNull { FirebaseMessagingService::class.java.isAssignableFrom(it) }
            ?.let { @Suppress("UNCHECKED_CAST") Robolectric.buildService(it as Class<FirebaseMessagingService>).create().get() }
            ?.also { messaging = it } ?: fail("no FirebaseMessagingService in the manifest")
        val bundle = Bundle().apply { putString("from", "device") }
        data.split(',').filter { '=' in it }.forEach { bundle.putString(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
        var error: Throwable? = null
        val worker = Thread({ try { service.deliver(RemoteMessage(bundle)) } catch (e: Throwable) { error = e } }, "push")
        worker.start()
        val end = System.currentTimeMillis() + 30_000
        while (worker.isAlive && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); worker.join(20) }
        error?.let { throw it }
    }

    fun notifications(): List<Pair<Notification, List<String>>> =
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.map { n ->
            n to listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).map { it.toString() }
        }

    // ---- after each command ------------------------------------------------------------------------------

    /**
     * Lets the phone run until the screen is quiet: the main Looper's clock follows real time; the
     * screen's texts unchanged for [quietMillis] and background work done (or unchanged for [busyMillis]).
     */
    private fun settle(quietMillis: Long = 600, busyMillis: Long = 15_000, maxMillis: Long = 30_000) {
        val begin = System.currentTimeMillis()
        var last = begin
        var stableSince = begin
        var seen: List<String>? = null
        while (true) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            follow()
            runWebViews()
            val snapshot = listOf(current?.javaClass?.name.orEmpty()) + texts()
            if (snapshot != seen) { seen = snapshot; stableSince = now }
            if (now - stableSince >= quietMillis && (now - stableSince >= busyMillis || !busy()) || now - begin >= maxMillis) return
            Thread.sleep(25)
        }
    }

    /** Background work still running: app coroutines, OkHttp calls, executors, WorkManager workers (an open WebSocket waiting for its next message is not). */
    private fun busy(): Boolean =
        Thread.getAllStackTraces().entries.any { (t, stack) ->
            t.state == Thread.State.RUNNABLE && t !== Thread.currentThread() &&
                listOf("DefaultDispatcher-worker", "OkHttp", "pool-").any { t.name.startsWith(it) } &&
                stack.none { it.methodName == "loopReader" && it.className.endsWith("RealWebSocket") }
        } || WorkManager.getInstance(app).allWork().any { it.state == WorkManager.State.RUNNING }

    private fun report(command: String) {
        settle()
        val name = "${step++}-${command.replace(Regex("[^A-Za-z0-9._=-]+"), "_").take(40)}"
        println("[$name] ${current?.javaClass?.name ?: "(no activity: the app is closed)"}")
        println("texts: " + texts().map { it.replace("\n", "\\n") })
        notifications().takeIf { it.isNotEmpty() }?.let { n -> println("notifications: " + n.map { it.second.joinToString(": ") }) }
        val widget = widgetId?.let { GlanceWidgetSurface.of(it) }
        if (widgetId != null) {
            val view = widgetId?.let { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(it) }
            println("widget $widgetId: " + (widget?.texts() ?: view?.let { v -> views(v).mapNotNull { (it as? TextView)?.text?.toString() } } ?: "(nothing shown)"))
        }
        val png = File(out, "$name.png")
        when {
            widget != null -> widget.savePng(png)
            screenshot(png) -> Unit
            else -> return
        }
        println("png: ${png.path}")
    }

    /** The screen as the current activity's compositions draw it (a screen of Views only has no PNG). */
    private fun screenshot(file: File): Boolean {
        val views = composeViews().asReversed().ifEmpty { return false }
        val metrics = current!!.resources.displayMetrics
        val surface = Surface.makeRasterN32Premul(metrics.widthPixels, metrics.heightPixels)
        surface.canvas.clear(org.jetbrains.skia.Color.WHITE)
        for (v in views) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            surface.canvas.drawImage(v.host!!.settle(60), at[0].toFloat(), at[1].toFloat())
        }
        file.writeBytes(surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)
        return true
    }
}
