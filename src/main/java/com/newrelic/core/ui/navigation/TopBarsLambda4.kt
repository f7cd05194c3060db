/*
 * Draws a full-height icon through composableIcon, tinted with the theme's onSurface color and
 * described as "show controls".
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2
import app.icons.ImageVectorIcon

private object TopBarsLambda4 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // fillMaxHeight lets the icon stretch to the full height its parent allows.
        val modifier = Modifier.fillMaxHeight()
        // When Icons2.controlsIcon is null, the elvis operator falls back to the rounded Hexagon
        // vector, so ImageVectorIcon always receives a non-null image.
        composableIcon(
            modifier = modifier,
            icon = ImageVectorIcon(Icons2.controlsIcon ?: Icons.Rounded.Hexagon),
            tint = MaterialTheme.colorScheme.onSurface,
            description = "show controls"
        )
    }
}
