/*
 * Lays out the dashboard list screen as one column built from fixed arguments, with no state read
 * or held: an app bar, search and sort controls, a segmented tab bar, then the Favourites empty
 * state. Every click callback passed in is an empty lambda, so each call draws the same content.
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

/**
 * Stand-alone dashboard list screen content: app bar, search and sort controls,
 * segmented tab bar and the empty state of the Favourites tab.
 */
object NrpDashboardListLambda11 {

    @Composable
    operator fun invoke() {
        // The background uses the surface colour of the surrounding MaterialTheme, so it follows
        // the active colour scheme. Children stack from the top in call order.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NrpTopAppBar(
                title = "Dashboards",
                style = TopAppBarStyle.LeftAligned,
                leftIcon = NavigationIconType.Menu,
                onLeftIconClick = {},
            )

            // Sort is fixed at A_TO_Z, and searchState is an empty string paired with zero; what
            // each half means is decided inside SearchAndSortControls.
            SearchAndSortControls(
                sortOption = SortOption.A_TO_Z,
                onSearchClick = {},
                onSortClick = {},
                onFilterClick = {},
                modifier = Modifier.padding(16.dp),
                searchState = Pair("", 0)
            )

            // Segmented tab bar built from the dashboard tabs
            val items = DashboardTab.entries.map { it.label }
            // Button labels follow the declaration order of DashboardTab.entries, so adding or
            // reordering a tab changes the bar. selectedItem is the literal "ALL" and is not
            // derived from a tab.
            NrpSegmentedToggleButton(
                items = items,
                selectedItem = "ALL",
                onItemSelected = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // Column measures earlier children first, so fillMaxSize here takes only the height
            // left below the tab bar. The 24.dp top padding sets it apart from the buttons.
            EmptyState(
                tab = DashboardTab.FAVOURITES,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 0.dp, top = 24.dp, end = 0.dp)
            )
        }
    }

}
