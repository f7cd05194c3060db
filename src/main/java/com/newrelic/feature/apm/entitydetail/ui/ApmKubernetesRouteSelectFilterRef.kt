/*
 * Forwards each FilterItem it receives to the Kubernetes view model's selectFilter, so the view
 * model can be handed out as a filter-selection callback.
 */
package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.feature.kubernetes.KubernetesViewModel

internal class ApmKubernetesRouteSelectFilterRef(
  private val viewModel: KubernetesViewModel
) : (FilterItem) -> Unit {
  override fun invoke(p1: FilterItem) {
    viewModel.selectFilter(p1)
  }
}
