package app.lifecycle

import app.icons.MenuIcon

/**
 * Data class representing an item in a dropdown list.
 * This can be used to display options in a dropdown menu.
 * @property title The title of the dropdown item.
 * @property icon Optional icon to represent the item.
 * @property iconContentDescription Optional content description for the icon, useful for accessibility.
 * @property onClick Lambda function to handle click events on the item.
 */
data class DropDownListItemData(
    val title: String,
    val icon: MenuIcon? = null,
    val iconContentDescription: String? = null,
    val isSelected: Boolean = false,
    val onClick: () -> Unit,
)
