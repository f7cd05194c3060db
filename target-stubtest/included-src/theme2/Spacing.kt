package theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale of 0, 2, 4, 8, 16 and 32 dp. Above smaller, each step doubles the previous one.
 */
data class Spacing(
    val defaultSpacing: Dp = 0.dp,
    val smaller: Dp = 2.dp,
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val large: Dp = 16.dp,
    val extraLarge: Dp = 32.dp,
)
