// Stand-in for androidx.core.view.ViewCompat and View.drawToBitmap (core, Android only).
package androidx.core.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

open class ViewCompat protected constructor() {
    companion object {
        const val IMPORTANT_FOR_ACCESSIBILITY_AUTO = 0
        const val IMPORTANT_FOR_ACCESSIBILITY_YES = 1
        const val IMPORTANT_FOR_ACCESSIBILITY_NO = 2
        const val IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS = 4
        @JvmStatic fun setBackground(view: View, background: Drawable?) { view.background = background }
        @JvmStatic fun setImportantForAccessibility(view: View, mode: Int) { view.importantForAccessibility = mode }
        @JvmStatic fun setElevation(view: View, elevation: Float) { view.elevation = elevation }
        @JvmStatic fun isLaidOut(view: View): Boolean = view.isLaidOut
        @JvmStatic fun isAttachedToWindow(view: View): Boolean = view.isAttachedToWindow
        @JvmStatic fun generateViewId(): Int = View.generateViewId()
    }
}

fun View.drawToBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    check(isLaidOut) { "View needs to be laid out before calling drawToBitmap()" }
    return Bitmap.createBitmap(width, height, config).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        draw(canvas)
    }
}
