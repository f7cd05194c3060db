/*
 * Suspends while feeding every emitted variable-values map to a DashboardCollector built on this
 * view model.
 */
package com.pribeto.feature.dashboard.details.viewModel

import dashboard.collect.DashboardCollector

internal suspend fun DashboardDetailsWebViewModel.subscribeToVariableChanges() {
    accountProvider.variableValuesFlow.collect(DashboardCollector(this))
}
