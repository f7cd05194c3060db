/*
 * Wraps the Kubernetes view model's refresh as a no-argument callback that runs once per
 * invocation.
 */
package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.feature.kubernetes.KubernetesViewModel

internal class ApmKubernetesRouteRefreshRef(
  private val viewModel: KubernetesViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.refresh()
  }
}
