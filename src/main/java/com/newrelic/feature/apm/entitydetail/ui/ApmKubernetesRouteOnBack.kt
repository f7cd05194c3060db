/*
 * Handles leaving the APM Kubernetes screen. It cancels the view model's flows and clears the
 * visualization cache kept under the "ApmKubernetesScreen" key before asking the navigator to go
 * back.
 */
package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.core.ext.cancelFlows
import com.newrelic.feature.kubernetes.KubernetesViewModel
import com.newrelic.widget.compose.VisualizationLoader
import app.flow.KubernetesNavigator

internal class ApmKubernetesRouteOnBack(
  private val viewModel: KubernetesViewModel,
  private val visualizationLoader: VisualizationLoader,
  private val navigator: KubernetesNavigator
) : () -> Unit {
  override fun invoke() {
    viewModel.cancelFlows()
    visualizationLoader.clearCacheForScreen("ApmKubernetesScreen")
    navigator.onBackClick()
  }
}
