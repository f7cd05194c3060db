/*
 * SizeProvider that reports a square sized to the longer side of the display.
 */
package app.size

import android.content.Context

import kotlin.math.max

internal class DisplaySizeProvider(private val context: Context) : SizeProvider {
    override suspend fun getSize(): Size {
        val metrics = context.resources.displayMetrics
        // A 1080×2340 display gives 2340 for both width and height.
        val maxSize = PixelDimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size(maxSize, maxSize)
    }

    /**
     * Instances that share the same context compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is DisplaySizeProvider && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
