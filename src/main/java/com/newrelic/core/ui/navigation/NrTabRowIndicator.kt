/*
 * Draws a 2.dp indicator in the theme's onSurface color, offset to match the position of the tab
 * at selectedTab in the given tabPositions.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NrTabRowIndicator (
    private val selectedTab: Int
){


    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // If selectedTab is out of range, including a negative value, getOrNull returns null and
        // no indicator is drawn instead of an exception being thrown.
        val currentTabPosition = tabPositions.getOrNull(selectedTab)
        if (currentTabPosition != null) {
            TabRowDefaults.Indicator(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTabPosition) },
                height = 2.dp,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
