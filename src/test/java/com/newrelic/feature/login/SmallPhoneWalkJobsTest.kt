package com.newrelic.feature.login

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import device.Phone
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The ways in by touch from the start, within three touches, on a phone of 360 by 740 dp: each screen's
 * Views are printed with their size and place and drawn to target/device/walk-<screen>.png; a control (a View
 * with a word, a picture or a click) that is 0 px or off the screen, or a touch that reaches nothing, fails the walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun boot() = Phone.boot(File("src/test/resources/backend-example"))
    }

    private val faults = ArrayList<String>()

    private fun Phone.look(screen: String): Phone {
        val metrics = current!!.resources.displayMetrics
        val display = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        fun place(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun drawAt(v: View) { val at = place(v); canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); v.draw(canvas); canvas.restore() }
        val roots = shownViews().filter { it.parent !is View }
        val compositions = AbstractComposeView.liveViews.filter { it.isShown && it.host != null && it.rootView in roots }
        val views = shownViews() + compositions
        for (root in roots.asReversed()) drawAt(root)
        for (c in compositions) {
            val png = c.host!!.settle(60).encodeToData(EncodedImageFormat.PNG)!!.bytes
            val at = place(c)
            canvas.drawBitmap(BitmapFactory.decodeByteArray(png, 0, png.size), at.left.toFloat(), at.top.toFloat(), null)
            for (i in 0 until c.childCount) c.getChildAt(i).takeIf { it.isShown }?.let(::drawAt)
        }
        File("target/device/walk-${screen.replace(Regex("[^A-Za-z0-9]+"), "_")}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        for (v in views) {
            val at = place(v)
            val word = (v as? TextView)?.text?.toString().orEmpty()
            val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else ""
            println("view [$screen] ${v.javaClass.simpleName} $id ${at.width()}x${at.height()} at ${at.left},${at.top} '$word'")
            val control = v.isClickable || word.isNotBlank() || (v as? ImageView)?.drawable != null || v is AbstractComposeView
            // a list's or a scroller's rows may lie beyond the screen
            val scrolls = generateSequence(v.parent as? View) { it.parent as? View }.any { it is AdapterView<*> || "Scroll" in it.javaClass.name || "RecyclerView" in it.javaClass.name }
            if (control && (at.width() == 0 || at.height() == 0 || !scrolls && !display.contains(at))) faults += "[$screen] ${v.javaClass.simpleName} $id $at '$word'"
        }
        return this
    }

    @Test
    fun theWaysInFromTheStartAreOnTheScreen() {
        val phone = Phone().launch().look("start")
        // an email of the company's own domain asks for the environment first (a dialog); back leaves it
        phone.command("type staff@company.example", "tap Continue").look("environment dialog").command("back")
        phone.command("type ann.example@example.com", "tap Continue", "wait 3000").look("home")
        for ((tab, next) in listOf("Explorer" to "Host (1)", "Dashboards" to "ALL", "Alerts" to "Incidents", "Query" to null, "Home" to "Open navigation drawer")) {
            phone.command("tap $tab", "wait 3000").look(tab)
            if (next != null) phone.command("tap $next", "wait 3000").look("$tab $next")
            if (tab == "Explorer") phone.command("back", "wait 1000")
        }
        phone.command("tap APM", "wait 3000").look("drawer APM")
        assertEquals("touches that reached nothing", 0, phone.failures)
        assertEquals(emptyList<String>(), faults)
    }
}
