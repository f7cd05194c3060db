// Stand-in for the Android side of androidx.compose.ui.graphics.nativeCanvas, which there is an
// android.graphics.Canvas: its drawText and drawCircle with an android.graphics.Paint, drawn onto the
// desktop Skia canvas with the paint's colour, text size, alignment and fill.
@file:JvmName("NativeCanvasDrawing_androidKt")
package androidx.compose.ui.graphics

import org.jetbrains.skia.Font
import org.jetbrains.skia.PaintMode

private fun android.graphics.Paint.toSkia() = org.jetbrains.skia.Paint().also {
    it.color = color
    it.isAntiAlias = isAntiAlias
    it.mode = if (style == android.graphics.Paint.Style.STROKE) PaintMode.STROKE else PaintMode.FILL
    it.strokeWidth = strokeWidth
}

fun org.jetbrains.skia.Canvas.drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) {
    val font = Font(null, paint.textSize)
    val width = font.measureTextWidth(text)
    val left = when (paint.textAlign) {
        android.graphics.Paint.Align.CENTER -> x - width / 2f
        android.graphics.Paint.Align.RIGHT -> x - width
        else -> x
    }
    drawString(text, left, y, font, paint.toSkia())
}

fun org.jetbrains.skia.Canvas.drawCircle(cx: Float, cy: Float, radius: Float, paint: android.graphics.Paint) {
    drawCircle(cx, cy, radius, paint.toSkia())
}
