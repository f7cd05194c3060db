/*
 * Renders a menu entry's label, which is the second value of its pair.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class MenuItemText(
    private val pair: Pair<String, String>
) {
    @Composable
    operator fun invoke() {
        Text(pair.second)
    }
}
