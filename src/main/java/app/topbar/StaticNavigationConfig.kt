package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Data containing the display properties of the static navigation widget
 *
 * @param content the content of the widget
 * @param height the height of the widget
 */
data class StaticNavigationConfig(val content: @Composable () -> Unit, val height: Dp)
