/*
 * For each DashboardDetailsResult, extracts page data using the current user id, and ignores null
 * and every other state.
 */
package com.pribeto.feature.dashboard.details.bridge

import dashboard.DashboardDetailsResult

suspend fun SummaryNativeBridgeV2.observeDashboardDetailsState() {
    viewModel.dashboardState.flow.collect {
        when (it) {
            null -> {}
            is DashboardDetailsResult -> {
                extractPageData(it.details, viewModel.currentUserId.flow.value)
            }
            else -> {}
        }
    }
}
