/*
 * Draws the show-controls icon at the full available height, tinted with the theme's onSurface
 * color. As a singleton composable lambda, it can be passed wherever a no-argument composable slot
 * is expected.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.IconResource
import app.icons.Icons2
import com.newrelic.theme.icon.composableIcon

object K8ClusterDetailScreenLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composableIcon(
            modifier = Modifier.fillMaxHeight(),
            icon = IconResource(Icons2.showControls),
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = "show controls",
        )
    }
}
