/*
 * Renders a static design-time preview of NrpDashboardListContent with no view model behind it.
 * The coroutine scope and scaffold state come from remember calls, so they stay the same across
 * recompositions of the preview.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview
import app.tab.ShowDataState
import app.ui.state2.PaginationState
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

@Preview(showBackground = true)
@Composable
fun DashboardContentMockLoading() {
    // Each callback is a no-op lambda whose underscores match its parameter count, so taps in the
    // preview do nothing. The data is an empty ShowDataState with loading off, search disabled and
    // the dialog hidden.
    NrpDashboardListContent(
        coroutineScope = rememberCoroutineScope(),
        scaffoldState = rememberScaffoldState(),
        showDataState = ShowDataState(emptyList()),
        isLoading = false,
        paginationState = PaginationState(false, false) {},
        selectedTab = DashboardTab.ALL,
        selectedSort = SortOption.A_TO_Z,
        onSortChanged = {},
        onDialogStateChanged = {},
        onOpenDashboard = { _, _, _, _, _ -> },
        onOpenEntity = { _, _, _ -> },
        onTabChanged = {},
        onStarDashboard = { _, _ -> },
        onRefresh = {},
        onRenameEntity = { _, _ -> },
        onEntityClick = {},
        enableSearch = false,
        onSearch = {},
        dialogState = Pair("", 0),
        isDialogVisible = false,
        onToggleSearch = {},
        onBackPressed = {},
    )
}
