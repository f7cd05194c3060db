/*
 * Packs a complete set of top app bar arguments into an object, so they can be stored and the bar
 * drawn later by invoking it.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

internal class NrTopAppActionBarUpdate(
    private val title: String,
    private val subtitle: String?,
    private val navigationContent: (@Composable () -> Unit)?,
    private val actions: List<@Composable (RowScope.() -> Unit)>,
    private val icon: ImageVector,
    private val onNavigate: () -> Unit,
    private val modifier: Modifier,
    private val windowInsets: WindowInsets,
    private val iconDescription: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards every field by name, with no defaults applied here, so callers must supply all
        // nine values.
        nrTopAppActionBar(
            title = title,
            subtitle = subtitle,
            navigationContent = navigationContent,
            actions = actions,
            icon = icon,
            onNavigate = onNavigate,
            modifier = modifier,
            windowInsets = windowInsets,
            iconDescription = iconDescription,
        )
    }
}
