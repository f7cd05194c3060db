/*
 * Maps a tab key string to its DashboardTab entry and forwards that entry.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab

private class TabSelectedHandler(
    private val onTabSelected: (DashboardTab) -> Unit,
) : (String) -> Unit {
    override fun invoke(key: String) {
        // Throws NoSuchElementException when no entry's key matches. If keys are duplicated, the
        // earliest declared entry wins.
        val selectedTab = DashboardTab.entries.first { it.key == key }
        onTabSelected(selectedTab)
    }
}
