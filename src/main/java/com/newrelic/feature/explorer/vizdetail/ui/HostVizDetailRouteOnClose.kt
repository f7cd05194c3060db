/*
 * Resets the view model's saved time, title, NRQL and filter arguments and its widget to null,
 * then runs onClose, so the close callback sees the cleared state.
 */
package com.newrelic.feature.explorer.vizdetail.ui

internal class HostVizDetailRouteOnClose(private val viewModel: HostVizDetailViewModel, private val onClose: () -> Unit) : () -> Unit {
  override fun invoke() {
    viewModel.apply {
      savedStateHandle["time_arg"] = null
      savedStateHandle["title_arg"] = null
      savedStateHandle["nrql_arg"] = null
      savedStateHandle["nrql_filters_arg"] = null
      widget = null
    }

    onClose()
  }
}
