/*
 * Keeps the model's currentUserIdFlow equal to the title of the page at the current index.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import kotlin.Pair

internal suspend fun syncSelectedPageTitle(
    pages: List<Pair<*, String>>,
    currentPageIndex: MutableState<Int>,
    model: DashboardDetailsWebViewModel,
) {
    // An empty list or an index past the end leaves the model untouched.
    if (pages.isNotEmpty() && currentPageIndex.value < pages.size) {
        val pageTitle = pages[currentPageIndex.value].second
        // Widget data is cleared only when the title changes, so repeated calls for the same page
        // keep loaded widgets.
        if (model.currentUserIdFlow.value != pageTitle) {
            model.currentUserIdFlow.value = pageTitle
            model.clearWidgetData()
        }
    }
}
