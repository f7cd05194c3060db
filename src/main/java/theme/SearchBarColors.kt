package theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the NRP search bar. The GroupA colors apply while the bar is enabled, GroupB while it
 * is disabled; GroupC is the placeholder's color while enabled.
 */
data class SearchBarColors(
    val attachedBackgroundColorGroupA: Color,
    val detachedBackgroundColorGroupB: Color,
    val attachedColorsGroupA: Color,
    val detachedColorsGroupB: Color,
    val attachedColorPlaceholderGroupC: Color,
    val disableBorderColor: Color,
    val attachedFocusedBorderColor: Color,
    val attachedBorderColor: Color,
    val cursorColor: Color,
)
