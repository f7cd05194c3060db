/*
 * Renders a center-aligned Material 3 top bar with a text title, one navigation icon button and
 * caller-supplied trailing actions. The bar keeps no state of its own and forwards taps on the
 * icon to onNavigationClick.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun nrTopAppBar(
    title: String,
    icon: ImageVector,
    contentDescription: String?,
    actions: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    onNavigationClick: () -> Unit
) {
    // The container defaults to transparent so content behind the bar shows through, while the
    // title color stays the theme's onSurface whatever containerColor is passed.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // A null contentDescription leaves the navigation icon without an accessibility
                // label.
                Icon(imageVector = icon, contentDescription = contentDescription)
            }
        },
        actions = { actions() },
        modifier = modifier,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}
