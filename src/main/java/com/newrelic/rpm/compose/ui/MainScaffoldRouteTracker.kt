package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination
import com.newrelic.rpm.compose.GlobalViewModel

/** Tracks whether the current destination is an NRP dashboard route and updates the tip state on entry. */
internal fun MainScaffoldRouteTracker(
    destination: NavDestination?, globalViewModel: GlobalViewModel,
    isNrpRoute: MutableState<Boolean>, hasVisitedNrp: MutableState<Boolean>,
    showNrpDashboardTip: MutableState<Boolean>, fabDismissed: MutableState<Boolean>,
    fabDismissCount: MutableState<Int>
) {
    // A null destination or null route leaves all state unchanged.
    val route = destination?.route ?: return
    val nrpNow = route.contains("nrp_dashboard") ||
            route.contains("dashboardDetail") ||
            route.contains("visualizationDetails") ||
            route.contains("entity_list_filter")
    val wasNrp = isNrpRoute.value
    isNrpRoute.value = nrpNow
    // Acts only on entry into an NRP route from a non-NRP one. Moves between NRP routes change
    // only isNrpRoute.
    if (nrpNow && !wasNrp) {
        if (!hasVisitedNrp.value) {
            // First visit: persist it and hide the tip
            globalViewModel.accountSettings.hasVisitedNrpDashboard = true
            hasVisitedNrp.value = true
            showNrpDashboardTip.value = false
        } else if (!fabDismissed.value) {
            // Later entries show the tip only while fewer than two dismissals are counted. For
            // example, count 1 shows it and count 2 hides it.
            showNrpDashboardTip.value = fabDismissCount.value < 2
        }
    }
}
