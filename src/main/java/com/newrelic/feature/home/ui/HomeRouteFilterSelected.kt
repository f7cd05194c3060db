/*
 * Wraps the view model's filter handler as a FilterChipData callback for chip rows.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable
import app.filter2.FilterChipData

@Composable
internal fun HomeRouteFilterSelected(viewModel: HomeViewModel): (FilterChipData) -> Unit = { filterChipData ->
    viewModel.onFilterSelected(filterChipData)
}
