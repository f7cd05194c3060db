// Stand-in for androidx.core.graphics.drawable.DrawableCompat / IconCompat (core, Android only).
package androidx.core.graphics.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon

class DrawableCompat private constructor() {
    companion object {
        @JvmStatic fun wrap(drawable: Drawable): Drawable = drawable
        @JvmStatic fun unwrap(drawable: Drawable): Drawable = drawable
        @JvmStatic fun setTint(drawable: Drawable, tint: Int) = drawable.setTint(tint)
        @JvmStatic fun setTintList(drawable: Drawable, tint: ColorStateList?) = drawable.setTintList(tint)
        @JvmStatic fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode?) { if (mode != null) drawable.setTintMode(mode) }
    }
}

class IconCompat private constructor(private val resPackage: String?, val resId: Int) {
    fun toIcon(context: Context?): Icon = Icon.createWithResource(resPackage ?: context?.packageName ?: "", resId)

    companion object {
        @JvmStatic fun createWithResource(context: Context, resId: Int): IconCompat = IconCompat(context.packageName, resId)
    }
}
