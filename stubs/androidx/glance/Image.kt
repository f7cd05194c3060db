// Stand-in for androidx.glance's Image, ImageProvider and ColorFilter: the image (a drawable resource
// drawn into a Bitmap, or a Bitmap) is converted to a Compose ImageBitmap and drawn with Compose's
// Image; when the drawable can't be rasterised the element keeps its size and stays empty.
package androidx.glance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.glance.layout.ContentScale
import androidx.glance.layout.toCompose
import androidx.glance.unit.ColorProvider
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

interface ImageProvider

internal data class ResourceImageProvider(val resId: Int) : ImageProvider
internal class BitmapImageProvider(val bitmap: Bitmap) : ImageProvider

fun ImageProvider(resId: Int): ImageProvider = ResourceImageProvider(resId)

fun ImageProvider(bitmap: Bitmap): ImageProvider = BitmapImageProvider(bitmap)

class ColorFilter internal constructor(internal val tint: ColorProvider) {
    companion object {
        fun tint(colorProvider: ColorProvider): ColorFilter = ColorFilter(colorProvider)
    }
}

private fun Bitmap.toImageBitmap(): ImageBitmap {
    val w = width; val h = height
    val pixels = IntArray(w * h)
    getPixels(pixels, 0, w, 0, 0, w, h)
    val bytes = ByteArray(w * h * 4)
    for (i in pixels.indices) {
        val p = pixels[i]
        bytes[i * 4] = (p and 0xFF).toByte()
        bytes[i * 4 + 1] = (p shr 8 and 0xFF).toByte()
        bytes[i * 4 + 2] = (p shr 16 and 0xFF).toByte()
        bytes[i * 4 + 3] = (p ushr 24).toByte()
    }
    val info = ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    return org.jetbrains.skia.Image.makeRaster(info, bytes, w * 4).toComposeImageBitmap()
}

internal fun ImageProvider.load(context: Context): ImageBitmap? = try {
    when (this) {
        is BitmapImageProvider -> bitmap.toImageBitmap()
        is ResourceImageProvider -> {
            val drawable = context.getDrawable(resId)
            val bmp = when {
                drawable == null -> null
                drawable is BitmapDrawable && drawable.bitmap != null -> drawable.bitmap
                else -> {
                    // Glance passes the resource to the widget's own image view; this stub
                    // rasterises a drawable that has no bitmap once, at its intrinsic size or 48
                    // pixels on a side that reports none, and Compose then scales that raster.
                    val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 48
                    val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48
                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                        drawable.setBounds(0, 0, w, h)
                        drawable.draw(Canvas(it))
                    }
                }
            }
            bmp?.toImageBitmap()
        }
        else -> null
    }
} catch (e: Exception) {
    null
}

@Composable
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    val context = LocalContext.current
    val bitmap = remember(provider) { provider.load(context) }
    val m = modifier.toComposeModifier()
    if (bitmap != null) {
        androidx.compose.foundation.Image(
            bitmap = bitmap,
            contentDescription = contentDescription,
            modifier = m,
            contentScale = contentScale.toCompose(),
            colorFilter = colorFilter?.let { androidx.compose.ui.graphics.ColorFilter.tint(it.tint.getColor(context)) },
        )
    } else {
        Box(m.semantics { if (contentDescription != null) this.contentDescription = contentDescription })
    }
}
