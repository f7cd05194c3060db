/*
 * Reloads the screen by calling the view model's loadData, keeping no state itself.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

internal fun ServiceLevelScreenRefresh(
    viewModel: ServiceLevelViewModel
) {
    with(viewModel) {
        loadData()
    }
}
