package com.newrelic.core.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Icon renderer for expandable row that displays expand/collapse indicator.
 */
internal class ExpandableRowIcon(
    private val state: MutableState<Boolean>,
) {
    /**
     * Renders ExpandLess or ExpandMore icon based on expansion state.
     */
    @Composable
    operator fun invoke() {
        // Expanded shows ExpandLess, the action to collapse; collapsed shows ExpandMore.
        // Descriptions name the action, not the state.
        if (state.value) {
            Icon(Icons.Default.ExpandLess, "collapse")
        } else {
            Icon(Icons.Default.ExpandMore, "expand")
        }
    }
}
