package com.newrelic.core.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.icons.ImageVectorIcon
import app.icons.Icons2
import app.topbar.NrNavigationDefaults
import com.newrelic.theme.icon.composableIcon

/**
 * A clickable header row with a title, an italic subtitle and a trailing arrow icon. The row is highlighted when [selected].
 */
@Composable
fun DrawerHeader( title: String, subtitle: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Background comes after clickable and before padding, so the highlight fills the whole row,
    // padding included.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(if (selected) Color(0xFFB3E5FC) else MaterialTheme.colorScheme.surfaceVariant)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The text column takes 95% of the row width, leaving the rest for the trailing arrow.
        Column(
            modifier = Modifier.fillMaxWidth(.95f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {

            // Both texts use onPrimaryContainer whether or not the row is selected. Only the row
            // background marks selection.
            Text(title, Modifier, color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(6.dp))
            Text(subtitle, Modifier, fontStyle = FontStyle.Italic, color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleSmall)
        }
        // When Icons2.rightArrowVector is null, a rounded hexagon is drawn instead, so the row
        // always ends with a 24dp icon. Its content description stays "Right arrow" either way.
        composableIcon(
            Modifier.size(24.dp),
            Icons2.rightArrowVector?.let { ImageVectorIcon(it)} ?: ImageVectorIcon(Icons.Rounded.Hexagon),
            MaterialTheme.colorScheme.onSurface,
            "Right arrow"
        )
    }

}

/**
 * A navigation bar.
 *
 * @param modifier the modifier to apply to this layout.
 * @param content the content of the navigation bar
 */
@Composable
fun NrNavigationBar(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The container is transparent and tonal elevation is zero, so no elevation tint is added and
    // whatever lies behind the bar shows through.
    NavigationBar(
        modifier = modifier,

        containerColor = NrNavigationDefaults.transparentColor,
        contentColor = NrNavigationDefaults.navigationContentColor(),
        tonalElevation = 0.dp,
        content = content
    )
}

/**
 * A navigation bar item.
 *
 * @param selected Whether this item is selected.
 * @param onClick a function to handle clicks for this item.
 * @param icon The icon to render this item when unselected
 * @param selectedIcon an icon to use when this item is selected. If not supplied, then icon will be used
 * @param enabled Controls the enabled state.
 * @param label The text label for this item
 * @param alwaysShowLabel Whether to always show the label for this item.
 */
@Composable
fun RowScope.NrNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    selectedIcon: @Composable () -> Unit = icon,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true
) {
    // selectedIcon defaults to icon, so unless a caller supplies one, both states draw the same
    // icon and only the colours change.
    val thisIcon = if(selected) selectedIcon else icon
    val thisModifier = modifier.padding(0.dp)
    // Selected icon and text share one colour. Unselected ones use the bar's content colour, so
    // idle items match the bar's own content colour.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = NrNavigationDefaults.navigationSelectedItemColor(),
        selectedTextColor = NrNavigationDefaults.navigationSelectedItemColor(),
        indicatorColor = NrNavigationDefaults.navigationIndicatorColor(),
        unselectedIconColor = NrNavigationDefaults.navigationContentColor(),
        unselectedTextColor = NrNavigationDefaults.navigationContentColor()
    )
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = thisIcon,
        modifier = thisModifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = colors
    )
}

/**
 * A navigation rail.
 *
 * @param modifier the modifier to apply to this layout.
 * @param content the content of the navigation rail
 */
@Composable
fun NrNavigationRail(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The container is transparent and header is null, so the rail draws only its items over the
    // background behind it.
    NavigationRail(
        modifier = modifier,
        containerColor = NrNavigationDefaults.transparentColor,
        contentColor = NrNavigationDefaults.navigationContentColor(),
        header = null,
        content = content

    )
}

/**
 * A navigation rail item.
 *
 * @param selected Whether this item is selected.
 * @param onClick a function to handle clicks for this item.
 * @param icon The icon to render this item when unselected
 * @param selectedIcon an icon to use when this item is selected. If not supplied, then icon will be used
 * @param enabled Controls the enabled state.
 * @param label The text label for this item
 * @param alwaysShowLabel Whether to always show the label for this item.
 */
@Composable
fun NrNavigationRailItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    selectedIcon: @Composable () -> Unit = icon,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true
) {
    val thisIcon = if (selected) selectedIcon else icon
    // This is the same palette the bar items use, so a screen that swaps bar for rail keeps its
    // item colours.
    val colors = NavigationRailItemDefaults.colors(
        selectedIconColor = NrNavigationDefaults.navigationSelectedItemColor(),
        selectedTextColor = NrNavigationDefaults.navigationSelectedItemColor(),
        indicatorColor = NrNavigationDefaults.navigationIndicatorColor(),
        unselectedIconColor = NrNavigationDefaults.navigationContentColor(),
        unselectedTextColor = NrNavigationDefaults.navigationContentColor()
    )
    NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = thisIcon,
        modifier = modifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = colors

    )

}
