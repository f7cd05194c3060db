/*
 * Draws the showControls icon from Icons2, filling the available height, tinted with the theme's
 * onSurface colour and labelled "show controls".
 */
package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import app.icons.Icons2

/* ComposableSingletons lambda: icon content for the
   "show controls" action. */
internal object HomeScreenLambda1 {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxHeight()
        val resId = Icons2.showControls
        val icon = IconResource(resId)
        // Arguments are passed by position, so their order must match composableIcon's parameter
        // list.
        composableIcon(
            modifier,
            icon,
            MaterialTheme.colorScheme.onSurface,
            "show controls",
        )
    }
}
