/*
 * Draws a menu item's text naming the value it would copy, in onSurface color; value web-1 shows
 * as Copy 'web-1'.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class CopyValueLabel(
    private val entry: Pair<String, String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val label = "Copy '${entry.second}'"
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
