/*
 * Menu entry pairing a label and icon with a mutable selection flag.
 */
package ui.controls

import app.icons.MenuIcon

data class Item(val label: String, var isSelected: Boolean, val icon: MenuIcon)
