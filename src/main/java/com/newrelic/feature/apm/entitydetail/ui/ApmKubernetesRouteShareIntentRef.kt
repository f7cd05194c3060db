/*
 * Returns whatever the Kubernetes view model's getShareIntent gives for the argument, typed only
 * as Any?.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Q9.b
import com.newrelic.feature.kubernetes.KubernetesViewModel

internal class ApmKubernetesRouteShareIntentRef(
  private val viewModel: KubernetesViewModel
) : (b) -> Any? {
  override fun invoke(p1: b): Any? = viewModel.getShareIntent(p1)
}
