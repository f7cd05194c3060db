// Stand-in for androidx.compose.ui.res.painterResource(id) and ImageVector.vectorResource(id)
// (PainterResources.android.kt / VectorResources.android.kt, Android only): the app's real
// drawables, read through LocalContext: a <vector> drawable becomes an ImageVector (its groups,
// paths and clip paths), a bitmap (png/jpg/webp) a BitmapPainter, a colour a ColorPainter.
@file:JvmName("PainterResources_androidKt")
package androidx.compose.ui.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.xmlpull.v1.XmlPullParser

@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    val res = context.resources
    val value = remember(id) { TypedValue().also { res.getValue(id, it, true) } }
    val path = value.string?.toString().orEmpty()
    return if (path.endsWith(".xml")) {
        val vector = remember(id, context.theme) { AndroidVectorResources.load(res, context.theme, id) }
        if (vector != null) rememberVectorPainter(vector) else ColorPainter(Color.Transparent)
    } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        remember(id) { ColorPainter(Color(value.data)) }
    } else {
        remember(id) {
            res.openRawResource(id).use { BitmapPainter(loadImageBitmap(it)) }
        }
    }
}

@Composable
fun ImageVector.Companion.vectorResource(id: Int): ImageVector {
    val context = LocalContext.current
    return remember(id, context.theme) {
        AndroidVectorResources.load(context.resources, context.theme, id) ?: error("Resource $id is not a vector drawable")
    }
}

fun ImageVector.Companion.vectorResource(theme: Resources.Theme? = null, res: Resources, resId: Int): ImageVector =
    AndroidVectorResources.load(res, theme, resId) ?: error("Resource $resId is not a vector drawable")

/** Reads a compiled <vector> drawable into an ImageVector. */
internal object AndroidVectorResources {
    private const val NS = "http://schemas.android.com/apk/res/android"

    fun load(res: Resources, theme: Resources.Theme?, id: Int): ImageVector? {
        val parser = res.getXml(id)
        try {
            var type = parser.next()
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) type = parser.next()
            if (type != XmlPullParser.START_TAG || parser.name != "vector") return null
            val a = Attrs(parser, res, theme)
            val builder = ImageVector.Builder(
                name = res.getResourceEntryName(id),
                defaultWidth = a.dimen("width", 24f).dp,
                defaultHeight = a.dimen("height", 24f).dp,
                viewportWidth = a.float("viewportWidth", 24f),
                viewportHeight = a.float("viewportHeight", 24f),
                tintColor = a.color("tint") ?: Color.Unspecified,
                autoMirror = a.bool("autoMirrored", false),
            )
            var depth = 1
            val groupHasClip = ArrayList<Boolean>()
            while (depth > 0) {
                type = parser.next()
                if (type == XmlPullParser.END_DOCUMENT) break
                if (type == XmlPullParser.START_TAG) {
                    depth++
                    val at = Attrs(parser, res, theme)
                    when (parser.name) {
                        "group" -> {
                            builder.addGroup(
                                name = at.string("name") ?: "",
                                rotate = at.float("rotation", 0f),
                                pivotX = at.float("pivotX", 0f),
                                pivotY = at.float("pivotY", 0f),
                                scaleX = at.float("scaleX", 1f),
                                scaleY = at.float("scaleY", 1f),
                                translationX = at.float("translateX", 0f),
                                translationY = at.float("translateY", 0f),
                            )
                            groupHasClip.add(false)
                        }
                        "clip-path" -> {
                            // A clip path clips the rest of its group: opened as a nested group.
                            builder.addGroup(clipPathData = addPathNodes(at.string("pathData")))
                            if (groupHasClip.isNotEmpty()) groupHasClip[groupHasClip.size - 1] = true
                        }
                        "path" -> {
                            val fill = at.color("fillColor")
                            val stroke = at.color("strokeColor")
                            builder.addPath(
                                pathData = addPathNodes(at.string("pathData")),
                                pathFillType = if (at.string("fillType").equals("evenOdd", true) || at.string("fillType") == "1") PathFillType.EvenOdd else PathFillType.NonZero,
                                name = at.string("name") ?: "",
                                fill = fill?.let { SolidColor(it) },
                                fillAlpha = at.float("fillAlpha", 1f),
                                stroke = stroke?.let { SolidColor(it) },
                                strokeAlpha = at.float("strokeAlpha", 1f),
                                strokeLineWidth = at.float("strokeWidth", 0f),
                                strokeLineCap = when (at.string("strokeLineCap")) { "round", "1" -> StrokeCap.Round; "square", "2" -> StrokeCap.Square; else -> StrokeCap.Butt },
                                strokeLineJoin = when (at.string("strokeLineJoin")) { "round", "1" -> StrokeJoin.Round; "bevel", "2" -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
                                strokeLineMiter = at.float("strokeMiterLimit", 4f),
                                trimPathStart = at.float("trimPathStart", 0f),
                                trimPathEnd = at.float("trimPathEnd", 1f),
                                trimPathOffset = at.float("trimPathOffset", 0f),
                            )
                        }
                    }
                } else if (type == XmlPullParser.END_TAG) {
                    depth--
                    if (parser.name == "group") {
                        if (groupHasClip.removeAt(groupHasClip.size - 1)) builder.clearGroup()
                        builder.clearGroup()
                    }
                }
            }
            return builder.build()
        } finally {
            parser.close()
        }
    }

    private class Attrs(val p: android.content.res.XmlResourceParser, val res: Resources, val theme: Resources.Theme?) {
        fun string(name: String): String? = p.getAttributeValue(NS, name)

        fun float(name: String, def: Float): Float {
            val s = string(name) ?: return def
            val ref = p.getAttributeResourceValue(NS, name, 0)
            if (ref != 0) return try { val tv = TypedValue(); res.getValue(ref, tv, true); if (tv.type == TypedValue.TYPE_FLOAT) tv.float else tv.getDimension(res.displayMetrics) / res.displayMetrics.density } catch (e: Exception) { def }
            return s.toFloatOrNull() ?: def
        }

        fun dimen(name: String, def: Float): Float {
            val s = string(name) ?: return def
            val ref = p.getAttributeResourceValue(NS, name, 0)
            if (ref != 0) return try { res.getDimension(ref) / res.displayMetrics.density } catch (e: Exception) { def }
            return s.trim().replace(Regex("(dip|dp|px|sp|in|mm|pt)$"), "").toFloatOrNull() ?: def
        }

        fun bool(name: String, def: Boolean): Boolean = string(name)?.let { it == "true" || it == "-1" } ?: def

        fun color(name: String): Color? {
            val s = string(name) ?: return null
            val ref = p.getAttributeResourceValue(NS, name, 0)
            if (ref != 0 && s.startsWith("@")) return try { Color(res.getColor(ref, theme)) } catch (e: Exception) { null }
            if (s.startsWith("?")) {
                val attr = s.substring(1).toIntOrNull() ?: return Color.Black
                val tv = TypedValue()
                return if (theme != null && theme.resolveAttribute(attr, tv, true) && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) Color(tv.data) else Color.Black
            }
            return try { Color(android.graphics.Color.parseColor(s)) } catch (e: Exception) { null }
        }
    }
}
