/*
 * Defines a composable lambda that draws the close-suggestions icon tinted with the theme's
 * onPrimary color.
 */
package com.newrelic.feature.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2
import app.icons.ImageVectorIcon

/**
 * The rounded hexagon is used whenever Icons2.close is null.
 */
internal val closeSuggestionsIcon: @Composable () -> Unit = {
    composableIcon(
        icon = ImageVectorIcon(Icons2.close ?: Icons.Rounded.Hexagon),
        tint = MaterialTheme.colorScheme.onPrimary,
        contentDescription = "close suggestions",
    )
}
