// Stand-in for androidx.core.graphics.ColorUtils (core, Android only): the colour maths the code
// calls, as in the real class.
package androidx.core.graphics

import android.graphics.Color
import kotlin.math.pow
import kotlin.math.roundToInt

class ColorUtils private constructor() {
    companion object {
        @JvmStatic fun compositeColors(foreground: Int, background: Int): Int {
            val bgAlpha = Color.alpha(background)
            val fgAlpha = Color.alpha(foreground)
            val a = compositeAlpha(fgAlpha, bgAlpha)
            val r = compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a)
            val g = compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a)
            val b = compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a)
            return Color.argb(a, r, g, b)
        }

        private fun compositeAlpha(foregroundAlpha: Int, backgroundAlpha: Int): Int =
            0xFF - ((0xFF - backgroundAlpha) * (0xFF - foregroundAlpha) / 0xFF)

        private fun compositeComponent(fgC: Int, fgA: Int, bgC: Int, bgA: Int, a: Int): Int =
            if (a == 0) 0 else ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF)

        @JvmStatic fun setAlphaComponent(color: Int, alpha: Int): Int {
            require(alpha in 0..255) { "alpha must be between 0 and 255." }
            return (color and 0x00ffffff) or (alpha shl 24)
        }

        @JvmStatic fun calculateLuminance(color: Int): Double {
            fun lin(c: Int): Double { val v = c / 255.0; return if (v < 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4) }
            val y = 0.2126 * lin(Color.red(color)) + 0.7152 * lin(Color.green(color)) + 0.0722 * lin(Color.blue(color))
            return y.coerceIn(0.0, 1.0)
        }

        @JvmStatic fun calculateContrast(foreground: Int, background: Int): Double {
            require(Color.alpha(background) == 255) { "background can not be translucent: #" + Integer.toHexString(background) }
            val fg = if (Color.alpha(foreground) < 255) compositeColors(foreground, background) else foreground
            val l1 = calculateLuminance(fg) + 0.05
            val l2 = calculateLuminance(background) + 0.05
            return maxOf(l1, l2) / minOf(l1, l2)
        }

        /**
         * Rounds each channel to the nearest integer, where AndroidX truncates. Blending alpha 0
         * with alpha 255 at ratio 0.5 gives 127.5, so the result is 128 here and 127 in AndroidX.
         */
        @JvmStatic fun blendARGB(color1: Int, color2: Int, ratio: Float): Int {
            val inv = 1 - ratio
            return Color.argb(
                (Color.alpha(color1) * inv + Color.alpha(color2) * ratio).roundToInt(),
                (Color.red(color1) * inv + Color.red(color2) * ratio).roundToInt(),
                (Color.green(color1) * inv + Color.green(color2) * ratio).roundToInt(),
                (Color.blue(color1) * inv + Color.blue(color2) * ratio).roundToInt(),
            )
        }
    }
}
