package palette

import androidx.compose.ui.graphics.Color

/**
 * Colours of the dashboard search screen that the theme doesn't name.
 */
object ColorPalette {
    /** Secondary text, such as the empty-result message. */
    val secondaryText: Color = Color(0xFF6B6B6B)

    /** The divider between search results in the dark theme. */
    val highlightColor: Color = Color(0xFF3A3F44)
}
