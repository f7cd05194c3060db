// Stand-in for androidx.core.widget.CompoundButtonCompat (core, Android only).
package androidx.core.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.CompoundButton

class CompoundButtonCompat private constructor() {
    companion object {
        @JvmStatic fun setButtonTintList(button: CompoundButton, tint: ColorStateList?) { button.buttonTintList = tint }
        @JvmStatic fun getButtonTintList(button: CompoundButton): ColorStateList? = button.buttonTintList
        @JvmStatic fun getButtonDrawable(button: CompoundButton): Drawable? = button.buttonDrawable
    }
}
