/*
 * A fixed composable stacks a top app bar, search and sort controls, a tab toggle and a shimmer
 * block in a full-screen column on the theme's surface color. Every callback is an empty lambda
 * and every input is a constant, so the screen shows the layout but never responds to taps or
 * typing.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import com.pribeto.baseui.nrpViews.baseViews.customButtons.NrpSegmentedToggleButton
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.baseui.nrpViews.viewUtils.TopAppBarStyle
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

// Static dashboard list layout with the loading shimmer, used as a singleton composable.
internal val NrpDashboardListScreenLambda9: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon click handler is empty, so tapping the menu icon does nothing here.
        NrpTopAppBar(
            title = "Dashboards",
            style = TopAppBarStyle.LeftAligned,
            leadingIcon = NavigationIconType.Menu,
            onIconClick = {},
        )
        // Sorting is fixed at A_TO_Z, and the five-argument sort handler ignores every argument,
        // so the choice never changes.
        SearchAndSortControls(
            currentOption = SortOption.A_TO_Z, onFilters = {}, onSearchChange = {},
            onSortChange = { _, _, _, _, _ -> },
            modifier = Modifier.padding(16.dp), state = Pair("", 0)
        )
        // The segments are the DashboardTab labels in declaration order; "ALL" is shown as
        // selected only if it matches one of those labels exactly.
        NrpSegmentedToggleButton(
            segments = DashboardTab.entries.map { it.label },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            selectedSegment = "ALL",
            onSegmentSelected = { _ -> }
        )
        // Placed last, so it fills the space left below the toggle after a 24dp gap.
        LoadingStateWithShimmer(modifier = Modifier.fillMaxSize().padding(top = 24.dp))
    }
}
