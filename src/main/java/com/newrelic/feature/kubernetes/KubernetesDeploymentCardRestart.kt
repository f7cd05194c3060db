package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recompose entry: runs the deployment card again with the captured arguments.
private class KubernetesDeploymentCardRestart(
  val changed: Int,
  val age: String,
  val available: String,
  val desired: String,
  val missing: String,
) : (Composer, Int) -> Unit {
  /**
   * Ignores the passed flags. It reruns the deployment card with the captured values and the
   * lowest changed bit set to force it.
   */
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesDeploymentCard(age, available, desired, missing, composer, updateChangedFlags(changed or 1))
}
