package app.nav.menu

import androidx.annotation.StringRes
import app.icons.MenuIcon

/**
 * One destination of the drawer and the bottom bar: its route, its icons (the bottom bar shows
 * [selectedIcon] for the current route), its label and the count its badge shows.
 */
data class DrawerItem(
    val route: String,
    val selectedIcon: MenuIcon,
    val icon: MenuIcon,
    @StringRes val labelRes: Int,
    val badgeCount: Int = 0,
)

/**
 * The app shell's name for a [DrawerItem].
 */
typealias TopLevelDestination = DrawerItem
