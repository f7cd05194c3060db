/*
 * Previews DashboardTopAppBar with a fixed title, A_TO_Z sorting and search disabled, so the bar
 * renders in its non-search, non-loading form.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

@Preview(name = "Top App Bar", showBackground = true)
@Composable
fun DashboardTopAppBarPreview() {
    DashboardTopAppBar(
        title = "Test Dashboard",
        isLoading = false,
        onBackPressed = {},
        onToggleNavigationMenu = {},
        selectedSort = SortOption.A_TO_Z,
        enableSearch = false,
        onSearch = {},
        onClearSearch = {},
        onToggleEnableSearch = {},
        onSortChanged = {}
    )
}
