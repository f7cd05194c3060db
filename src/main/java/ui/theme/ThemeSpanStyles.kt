/*
 * Shares fixed SpanStyles for styled text: tertiary and primaryContainer colours from
 * ColorSchemeHolder's dark scheme, their _ALT twins from the light scheme, and bold, semi-bold and
 * italic text.
 */
package ui.theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import theme2.ColorSchemeHolder

object ThemeSpanStyles {
    /**
     * Colours are read once, when the object is first initialised, so these styles keep the values
     * seen then.
     */
    val TERTIARY_STYLE = SpanStyle(color = ColorSchemeHolder.darkColorScheme.tertiary)
    val PRIMARY_CONTAINER_STYLE = SpanStyle(color = ColorSchemeHolder.darkColorScheme.primaryContainer)
    val TERTIARY_STYLE_ALT = SpanStyle(color = ColorSchemeHolder.lightColorScheme.tertiary)
    val PRIMARY_CONTAINER_STYLE_ALT = SpanStyle(color = ColorSchemeHolder.lightColorScheme.primaryContainer)
    /**
     * Style which provides a bold font weight.
     */
    val BOLD_STYLE = SpanStyle(fontWeight = FontWeight.Bold)
    /**
     * Style which provides a semi-bold font weight.
     */
    val SEMI_BOLD_STYLE = SpanStyle(fontWeight = FontWeight.SemiBold)
    val ITALIC_STYLE = SpanStyle(fontStyle = FontStyle.Italic)

    /**
     * Each getter returns the shared instance held above.
     */
    fun getTertiaryStyle(): SpanStyle = TERTIARY_STYLE

    fun getPrimaryContainerStyle(): SpanStyle = PRIMARY_CONTAINER_STYLE

    fun getTertiaryStyleAlt(): SpanStyle = TERTIARY_STYLE_ALT

    fun getPrimaryContainerStyleAlt(): SpanStyle = PRIMARY_CONTAINER_STYLE_ALT

    fun getSemiBoldStyle(): SpanStyle = SEMI_BOLD_STYLE
}
