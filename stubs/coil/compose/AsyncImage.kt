// Stand-in for coil.compose.AsyncImage: loads the model (an ImageRequest, URL string or java.net.URL)
// on a background thread with OkHttp and draws it with Compose's Image; the placeholder shows while
// loading and the error painter when loading fails.
package coil.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val client by lazy { OkHttpClient() }

/** Loading, loaded image, or failure. */
private sealed class LoadResult {
    object Loading : LoadResult()
    class Success(val image: ImageBitmap) : LoadResult()
    object Error : LoadResult()
}

private fun fetch(model: Any?): ImageBitmap {
    // Any model other than an ImageRequest becomes a URL through toString. So files, resource ids
    // and Uris, which Coil can load, fail here. Nothing is cached between loads, unlike Coil's
    // memory and disk caches.
    val data = (model as? ImageRequest)?.data ?: model
    val url = data?.toString() ?: error("No image data")
    val bytes = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        check(response.isSuccessful) { "HTTP ${response.code} for $url" }
        response.body!!.bytes()
    }
    return org.jetbrains.skia.Image.makeFromEncoded(bytes).toComposeImageBitmap()
}

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    val result by produceState<LoadResult>(LoadResult.Loading, model) {
        value = try {
            LoadResult.Success(withContext(Dispatchers.IO) { fetch(model) })
        } catch (e: Exception) {
            LoadResult.Error
        }
    }
    val painter: Painter? = when (val r = result) {
        is LoadResult.Success -> BitmapPainter(r.image, filterQuality = filterQuality)
        LoadResult.Loading -> placeholder
        LoadResult.Error -> if (model == null) fallback else error
    }
    if (painter == null) {
        Box(modifier)
    } else {
        Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    }
}
