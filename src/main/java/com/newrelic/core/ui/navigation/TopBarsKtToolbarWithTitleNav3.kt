/*
 * Returns a composable lambda that draws an icon button running onClick. Its content is built from
 * the icon and description by TopBarsKtToolbarWithTitleNav31.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun TopBarsKtToolbarWithTitleNav3(
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String
): @Composable () -> Unit {
    return {
        IconButton(onClick = onClick, content = TopBarsKtToolbarWithTitleNav31(icon, contentDescription))
    }
}
