/*
 * Collects the current user id flow and does nothing with its values.
 */
package com.pribeto.feature.dashboard.details.bridge

suspend fun SummaryNativeBridgeV2.observePageChanges() {
    viewModel.currentUserId.flow.collect { }
}
