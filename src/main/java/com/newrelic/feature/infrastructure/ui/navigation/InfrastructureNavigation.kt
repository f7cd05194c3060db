package com.newrelic.feature.infrastructure.ui.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.infrastructure.ui.navigation.filter.addEventsSavedViewsRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addFilterRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addSavedViewsRoute

/**
 * The infrastructure destinations: the filter editor and the saved views of the infrastructure
 * screens and of the events. Back from any of them runs onBackAction.
 */
fun NavGraphBuilder.generateInfrastructureDetailNavigation(
    onBackAction: () -> Unit,
) {
    addFilterRoute(onBack = onBackAction) {
        addSavedViewsRoute(onBack = onBackAction) {
            addEventsSavedViewsRoute(onBack = onBackAction) {}
        }
    }
}
