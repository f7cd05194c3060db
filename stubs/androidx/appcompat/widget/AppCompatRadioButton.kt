// Stand-in for androidx.appcompat.widget.AppCompatRadioButton (appcompat, an AAR): the platform
// RadioButton (the platform has button tints since API 21).
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

open class AppCompatRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle,
) : RadioButton(context, attrs, defStyleAttr) {
    open var supportButtonTintList: android.content.res.ColorStateList?
        get() = buttonTintList
        set(value) { buttonTintList = value }
}
