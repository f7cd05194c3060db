package app.topbar

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data containing the display properties of a tab in the top app bar
 *
 * @param modifier the modifier applied to this tab
 * @param label optional text to be rendered inside the tab
 * @param icon optional icon to be rendered inside the tab
 * @param onClick the function invoked when the tab is clicked
 * @param enabled controls if this tab is clickable and responds to user interaction
 * @param selected controls if the tab appears to be selected or not
 */
data class NrTabData(
    val modifier: Modifier = Modifier,
    val label: String?,
    val icon: ImageVector? = null,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val selected: Boolean
)
