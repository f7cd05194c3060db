/*
 * Suspend wrapper that calls refreshList on the given view model.
 */
package com.newrelic.feature.explorer.entitytypes.ui

suspend fun refreshOnLaunch(viewModel: ExplorerEntityTypeViewModel) {
    viewModel.refreshList()
}
