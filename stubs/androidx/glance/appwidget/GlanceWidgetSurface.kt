// Part of the androidx.glance stand-in (no Glance counterpart): the "home screen" side of one app
// widget. It holds a headless Compose desktop ImageComposeScene with the widget's latest content,
// renders it, lists its texts and clicks elements (which runs their Glance actions). Looked up by
// app widget id with GlanceWidgetSurface.of(id); the host size per id can be set with setHostSize.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.LocalState
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.io.File

class GlanceWidgetSurface private constructor(val appWidgetId: Int) {
    var widget: GlanceAppWidget? = null
        private set
    var size: DpSize = DpSize.Zero
        private set
    var state: Any? = null
        private set
    private var scene: ImageComposeScene? = null
    private var sceneW = 0
    private var sceneH = 0
    private var frameNanos = 0L
    var lastImage: Image? = null
        private set
    /** How many times content was provided (each update() that reached provideContent). */
    var updates: Int = 0
        private set

    @Synchronized
    internal fun setContent(context: Context, widget: GlanceAppWidget, state: Any?, content: @Composable () -> Unit) {
        this.widget = widget
        this.state = state
        val host = hostSize(context, appWidgetId)
        // Glance gives Single the provider's minimum size and lays out Exact and Responsive once
        // per size; this surface composes once, with the host size for Single and Exact and, for
        // Responsive, the largest listed size that fits the host, else the smallest: sizes 100x100
        // and 200x100 on a 150x300 host give 100x100.
        val chosen = when (val mode = widget.sizeMode) {
            is SizeMode.Responsive -> mode.sizes.filter { it.width <= host.width && it.height <= host.height }
                .maxByOrNull { it.width.value * it.height.value }
                ?: mode.sizes.minByOrNull { it.width.value * it.height.value } ?: host
            else -> host
        }
        size = chosen
        val density = context.resources.displayMetrics.density
        val wPx = (chosen.width.value * density).toInt().coerceAtLeast(1)
        val hPx = (chosen.height.value * density).toInt().coerceAtLeast(1)
        val old = scene
        val s = if (old != null && sceneW == wPx && sceneH == hPx) old
            else { old?.close(); ImageComposeScene(wPx, hPx, Density(density)) }
        scene = s; sceneW = wPx; sceneH = hPx
        val id = AppWidgetId(appWidgetId)
        s.setContent {
            CompositionLocalProvider(
                LocalContext provides context,
                LocalSize provides chosen,
                LocalState provides state,
                LocalGlanceId provides id,
            ) {
                Box(Modifier.fillMaxSize()) { content() }
            }
        }
        updates++
        settle()
    }

    /** Renders frames until the content is stable; returns the last frame. */
    @Synchronized
    fun settle(maxFrames: Int = 100): Image? {
        val s = scene ?: return null
        var n = 0
        do {
            frameNanos += 16_000_000
            lastImage = s.render(frameNanos)
        } while (s.hasInvalidations() && ++n < maxFrames)
        return lastImage
    }

    @Synchronized
    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        scene?.semanticsOwners?.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    /** The texts (and image descriptions) shown, in layout order. */
    fun texts(): List<String> = nodes().flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
    }

    /** Clicks the innermost clickable element holding [text] (or the whole widget if only it is clickable). */
    fun click(text: String): Boolean {
        val all = nodes()
        val target = all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: return false
        var n: SemanticsNode? = target
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val c = n ?: return false
        return tap(c.boundsInRoot.center)
    }

    /** Presses and releases at [position] (pixels), like a finger. */
    @Synchronized
    fun tap(position: Offset): Boolean {
        val s = scene ?: return false
        s.sendPointerEvent(PointerEventType.Press, position)
        frameNanos += 16_000_000; s.render(frameNanos)
        s.sendPointerEvent(PointerEventType.Release, position)
        settle()
        return true
    }

    fun savePng(file: File): File {
        val img = settle() ?: error("Widget $appWidgetId has no content")
        file.parentFile?.mkdirs()
        file.writeBytes(img.encodeToData(EncodedImageFormat.PNG)!!.bytes)
        return file
    }

    @Synchronized
    internal fun close() { scene?.close(); scene = null; lastImage = null }

    companion object {
        private val surfaces = LinkedHashMap<Int, GlanceWidgetSurface>()
        private val hostSizes = HashMap<Int, DpSize>()
        /** Host size used when neither setHostSize nor the AppWidgetManager options give one. */
        var defaultHostSize: DpSize = DpSize(360.dp, 240.dp)

        @JvmStatic fun of(appWidgetId: Int): GlanceWidgetSurface? = synchronized(surfaces) { surfaces[appWidgetId] }
        @JvmStatic fun all(): List<GlanceWidgetSurface> = synchronized(surfaces) { surfaces.values.toList() }
        @JvmStatic fun setHostSize(appWidgetId: Int, size: DpSize) { synchronized(hostSizes) { hostSizes[appWidgetId] = size } }

        internal fun show(context: Context, appWidgetId: Int, widget: GlanceAppWidget, state: Any?, content: @Composable () -> Unit) {
            val surface = synchronized(surfaces) { surfaces.getOrPut(appWidgetId) { GlanceWidgetSurface(appWidgetId) } }
            surface.setContent(context, widget, state, content)
        }

        internal fun remove(appWidgetId: Int) {
            synchronized(surfaces) { surfaces.remove(appWidgetId) }?.close()
        }

        private fun hostSize(context: Context, appWidgetId: Int): DpSize {
            synchronized(hostSizes) { hostSizes[appWidgetId] }?.let { return it }
            val options = try { AppWidgetManager.getInstance(context)?.getAppWidgetOptions(appWidgetId) } catch (e: Exception) { null }
            val w = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
            // Only the portrait pair, minimum width by maximum height, is read, so the landscape
            // size Glance also uses is never chosen.
            val h = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0
            return if (w > 0 && h > 0) DpSize(w.dp, h.dp) else defaultHostSize
        }
    }
}
