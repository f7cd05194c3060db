package app.lifecycle

import androidx.compose.runtime.Composable
import app.icons.MenuIcon

/**
 * Data class representing the data for an overflow menu item.
 * This can be used to display options in a overflow menu.
 * @property title The title of the overflow menu item.
 * @property icon Optional icon to represent the item.
 * @property iconContentDescription Optional content description for the icon, useful for accessibility.
 * @property onClick Lambda function to handle click events on the item.
 */
data class OverflowMenuData(
    val title: String,
    val icon: MenuIcon?,
    val iconContentDescription: String? = null,
    val isSelected: Boolean = false,
    val onClick: (() -> Unit)?,
    val composableMenuItem: (@Composable () -> Unit)? = null,
)
