/*
 * Returns composable content that draws the given vector icon and passes contentDescription
 * through for accessibility services.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun TopBarsKtToolbarWithTitleNav31(
    icon: ImageVector,
    contentDescription: String
): @Composable () -> Unit {
    return { Icon(imageVector = icon, contentDescription = contentDescription) }
}
