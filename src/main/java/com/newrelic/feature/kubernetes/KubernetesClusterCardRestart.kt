package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.k8s.K8sCluster

// Recompose entry: runs the card again with the captured arguments.
private class KubernetesClusterCardRestart(val cluster: K8sCluster, val onClick: () -> Unit, val changed: Int) :
  (Composer, Int) -> Unit {
  /**
   * The incoming flags are ignored. The captured changed value, with its lowest bit set, is passed
   * instead so the card reruns as forced.
   */
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesClusterCard(cluster, onClick, composer, updateChangedFlags(changed or 1))
}
