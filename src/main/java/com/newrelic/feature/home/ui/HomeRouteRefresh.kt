/*
 * Wraps the view model's refresh as a no-argument callback for pull-to-refresh.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HomeRouteRefresh(viewModel: HomeViewModel): () -> Unit = {
    viewModel.onRefresh()
}
