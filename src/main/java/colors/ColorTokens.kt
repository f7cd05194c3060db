package colors

import androidx.compose.ui.graphics.Color

/**
 * Card surface and border colours of the dashboard list, for light and dark system themes.
 */
object ColorTokens {
    val surfaceLight = Color(0xFFFFFFFF)
    val surfaceDark = Color(0xFF1D252C)
    val borderLight = Color(0xFFE3E4E4)
    val borderDark = Color(0xFF3B4248)
}
