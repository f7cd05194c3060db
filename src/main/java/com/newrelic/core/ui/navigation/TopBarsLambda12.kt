/*
 * Draws the Material ExpandMore icon tinted with the theme's onPrimary color.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object TopBarsLambda12 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null contentDescription makes accessibility services treat the icon as decorative and
        // skip announcing it, and the tint is read from the current color scheme.
        Icon(
            imageVector = Icons.Default.ExpandMore,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
