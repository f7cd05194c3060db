/*
 * Draws a menu item's text naming the key it would copy, in the theme's onSurface color; key host
 * shows as Copy 'host'.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class CopyKeyLabel(
    private val entry: Pair<String, String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val label = "Copy '${entry.first}'"
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
