package com.newrelic.feature.infrastructure.ui.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.infrastructure.ui.navigation.filter.addEventsSavedViewsRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addFilterRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addSavedViewsRoute

/**
 * The infrastructure destinations: the detail screen with its tabs, and beside it the filter
 * editor and the saved views of the infrastructure screens and of the events. Back from any of
 * them runs onBackAction; openErrorDetail opens a complete route (the filter editor of a tab, a
 * chart's detail); openTimePicker opens the time picker with its config; onOpenEntityDetails opens
 * a tapped row's entity (guid, time).
 */
fun NavGraphBuilder.generateInfrastructureDetailNavigation(
    scaffoldState: ScaffoldState,
    onBackAction: () -> Unit,
    openErrorDetail: (String) -> Unit,
    openTimePicker: (String) -> Unit,
    onOpenEntityDetails: (String, String) -> Unit,
) {
    infrastructureDetailDetailGraph(
        scaffoldState = scaffoldState,
        onBack = onBackAction,
        topBarContent = {},
        onTabSelected = {},
        fabContent = {},
        bodyContent = {},
        tabContent = { _, _ -> },
        onNavigate = openErrorDetail,
        onEntityClick = onOpenEntityDetails,
        openTimePicker = openTimePicker,
    ) {
        addFilterRoute(onBack = onBackAction) {
            addSavedViewsRoute(onBack = onBackAction) {
                addEventsSavedViewsRoute(onBack = onBackAction) {}
            }
        }
    }
}
