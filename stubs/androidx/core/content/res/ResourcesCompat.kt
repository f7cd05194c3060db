// Stand-in for androidx.core.content.res.ResourcesCompat (core, Android only): fonts and the
// platform resource calls, with FontCallback answered on the given handler (or at once).
package androidx.core.content.res

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

class ResourcesCompat private constructor() {
    abstract class FontCallback {
        abstract fun onFontRetrieved(typeface: Typeface)
        abstract fun onFontRetrievalFailed(reason: Int)

        fun callbackSuccessAsync(typeface: Typeface, handler: Handler?) {
            (handler ?: Handler(Looper.getMainLooper())).post { onFontRetrieved(typeface) }
        }
        fun callbackFailAsync(reason: Int, handler: Handler?) {
            (handler ?: Handler(Looper.getMainLooper())).post { onFontRetrievalFailed(reason) }
        }
    }

    companion object {
        const val ID_NULL = 0
        private val cache = HashMap<Int, Typeface>()

        @JvmStatic fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = res.getDrawable(id, theme)
        @JvmStatic fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)
        @JvmStatic fun getColorStateList(res: Resources, id: Int, theme: Resources.Theme?): ColorStateList? = res.getColorStateList(id, theme)
        @JvmStatic fun getFloat(res: Resources, id: Int): Float = res.getFloat(id)

        @JvmStatic fun getCachedFont(context: Context, id: Int): Typeface? = synchronized(cache) { cache[id] }

        @JvmStatic fun getFont(context: Context, id: Int): Typeface? {
            getCachedFont(context, id)?.let { return it }
            // Any exception gives null here, including Resources.NotFoundException for an unknown
            // id. AndroidX getFont lets that NotFoundException through to the caller.
            val tf = try { context.resources.getFont(id) } catch (e: Exception) { null } ?: return null
            synchronized(cache) { cache[id] = tf }
            return tf
        }

        @JvmStatic fun getFont(context: Context, id: Int, fontCallback: FontCallback, handler: Handler?) {
            val tf = try { getFont(context, id) } catch (e: Exception) { null }
            if (tf != null) fontCallback.callbackSuccessAsync(tf, handler) else fontCallback.callbackFailAsync(-3, handler)
        }
    }
}
