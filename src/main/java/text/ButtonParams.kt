package text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizing of a responsive text: it starts at fontSize and shrinks by sizeStep while it overflows,
 * down to minSize, within maxLine lines.
 */
data class ButtonParams(
    val fontSize: TextUnit = 16.sp,
    val minSize: TextUnit = 11.sp,
    val sizeStep: TextUnit = 2.sp,
    val maxLine: Int = 1,
)
