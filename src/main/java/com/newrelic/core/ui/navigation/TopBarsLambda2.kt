/*
 * Draws the Material Search icon tinted with the theme's onSurface color, labelled "Search Icon"
 * for accessibility services.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private object TopBarsLambda2 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The tint is read from whichever color scheme the enclosing MaterialTheme provides, so it
        // changes with that scheme.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search Icon",
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
