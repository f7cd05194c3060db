/*
 * Bundles the Kubernetes screen's scaffold state, modifier, navigator and view model. Invoking it
 * as a composable renders ApmKubernetesRoute with exactly those values, passed in constructor
 * order.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.feature.kubernetes.KubernetesViewModel
import app.flow.KubernetesNavigator

internal class ApmKubernetesRouteContent(
  private val scaffoldState: ScaffoldState,
  private val modifier: Modifier.Companion,
  private val navigator: KubernetesNavigator,
  private val viewModel: KubernetesViewModel
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ApmKubernetesRoute(scaffoldState, modifier, navigator, viewModel)
  }
}
