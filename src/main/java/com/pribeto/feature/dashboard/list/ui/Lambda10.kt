/*
 * Builds one fixed, full-screen dashboard list layout, stacked from the top: a left-aligned app
 * bar with a menu icon, a sort and filter row set to A_TO_Z, a segmented tab toggle, and an error
 * message with a retry action. Every callback is one of the Lambda10Sub objects, and each of their
 * invoke bodies is empty, so none of these handlers does anything when called.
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

internal object Lambda10 {
    /**
     * No parameters or state are read, and every value is a literal or an enum constant, so each
     * composition draws the same screen.
     */
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NrpTopAppBar(
                title = "Dashboards",
                style = TopAppBarStyle.LeftAligned,
                navigationIconType = NavigationIconType.Menu,
                onNavigationIconClick = Lambda10Sub1
            )
            // The arguments are positional, in this order: the sort option, three callbacks, the
            // modifier, then a string and integer pair of the same shape that Lambda10Sub3
            // accepts.
            DashboardSortFilterRow(
                SortOption.A_TO_Z,
                Lambda10Sub2,
                Lambda10Sub3,
                Lambda10Sub4,
                Modifier.padding(16.dp),
                Pair("", 0)
            )
            // There is one segment per DashboardTab entry, in declaration order, and each uses
            // that tab's label. The selected segment is passed as a plain string rather than as a
            // tab.
            NrpSegmentedToggleButton(
                segments = DashboardTab.entries.map { tab -> tab.label },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                selectedSegment = "ALL",
                onSegmentSelected = Lambda10Sub5
            )
            // The message takes the full size left to it in the column, with 24 dp of space above.
            ErrorState(
                message = "Failed to load dashboards. Please check your connection and try again.",
                activeTab = DashboardTab.FAVOURITES,
                onRetry = Lambda10Sub6,
                modifier = Modifier.fillMaxSize().padding(top = 24.dp)
            )
        }
    }
}
