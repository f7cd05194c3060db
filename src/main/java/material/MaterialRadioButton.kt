/*
 * Radio button that takes a button tint from its styled attributes, or can instead use a
 * four-state tint list built from theme colors, built lazily and then cached. The constructor
 * wraps the context in a style theme before any attributes are read. The setter applies or clears
 * that tint at once. Attaching to a window applies it when the flag is set and no tint is present.
 */
package material

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat
import app.resources.ids.AttributeIds
import kotlin.jvm.internal.i
import resources.ColorResources
import styles.ThemeEnforcement
import theme.ThemeWrapperUtils

/**
 * A radio button that can tint its button with colors resolved from the theme.
 */
class MaterialRadioButton : AppCompatRadioButton {

    /**
     * Built on first use and then reused; it is never reset, so a later theme change does not
     * rebuild it.
     */
    private var materialTintList: ColorStateList? = null
    private var useMaterialThemeColors: Boolean = false

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        ThemeWrapperUtils.wrapWithStyleTheme(
            context,
            attrs,
            2130969500,
            2131952713
        ),
        attrs,
        2130969500
    ) {
        // getContext() returns the wrapped context passed to super, so attributes resolve against
        // the style theme.
        val themedContext = getContext()
        val attributes =
            ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                attrs,
                AttributeIds.radioButtonAttrs,
                2130969500,
                2131952713
            )
        // When index 0 has no value, the button's inherited tint is left unchanged.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(
                this, ColorResources.createTintList(
                    themedContext, attributes, 0
                )
            )
        }
        useMaterialThemeColors =
            attributes.getBoolean(1, false)
        // Returns the typed array to its pool; it must not be read after this call.
        attributes.recycle()
    }

    /**
     * Use Material Theme colors for the button tint.
     */
    fun setUseMaterialThemeColors(useMaterialThemeColors: Boolean) {
        this.useMaterialThemeColors = useMaterialThemeColors

        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList())
        } else {
            // Passing null removes any tint, including one set from attributes in the constructor.
            CompoundButtonCompat.setButtonTintList(this, null)
        }
    }

    private fun getMaterialThemeColorsTintList(): ColorStateList? {
        if (materialTintList == null) {
            val enabledCheckedAlpha = 1f
            val disabledCheckedAlpha = 0.54f
            val disabledUncheckedAlpha = 0.38f

            val colorSurface = i.t(this, 2130968809)
            val colorOnSurface = i.t(this, 2130968823)
            val colorPrimary = i.t(this, 2130968839)

            // Entries must line up row by row with STATE_TINTS: enabled checked, enabled
            // unchecked, disabled checked, disabled unchecked.
            val materialColorStates = intArrayOf(
                i.C(enabledCheckedAlpha, colorPrimary, colorSurface),
                i.C(disabledCheckedAlpha, colorSurface, colorOnSurface),
                i.C(disabledUncheckedAlpha, colorSurface, colorOnSurface),
                i.C(disabledUncheckedAlpha, colorSurface, colorOnSurface)
            )

            materialTintList = ColorStateList(STATE_TINTS, materialColorStates)
        }

        return materialTintList
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If Material Theme colors are being used and TintList hasn't been explicitly set,
        // set the TintList to Material Theme colors.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            // Builds or reuses the cached list and sets it as the button tint.
            setUseMaterialThemeColors(true)
        }
    }

    companion object {
        /**
         * A ColorStateList uses the first row that matches, and a negative id means that state
         * must be absent.
         */
        private val STATE_TINTS = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        )
    }
}
