/*
 * A composable label that reads "Copy '<first>'" in the onSurface color, matching the first item
 * of KeyValueMenuContent.
 */
package com.newrelic.core.ui.list

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class StickyCopyFirstLabel(
    private val pair: Pair<String, String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        Text("Copy '${pair.first}'",
            color = MaterialTheme.colorScheme.onSurface)
    }
}
