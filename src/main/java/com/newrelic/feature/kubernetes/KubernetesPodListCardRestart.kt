/*
 * Keeps one KubernetesPodListCard call's arguments and replays them when invoked. The flags
 * argument is ignored, and the stored changed mask is used with its lowest bit set.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.contract.ClusterDetailState
import app.k8s.Item2

// Recompose entry: runs the pod list card again with the captured arguments.
private class KubernetesPodListCardRestart(val pod: Item2, val state: ClusterDetailState, val content: (String, String) -> Unit, val onContainerClick: (String, String, String) -> Unit, val changed: Int) : (Composer, Int) -> Unit {
  /**
   * The lambda stored as content fills the onClick position, so pod taps on the replayed card go
   * to it.
   */
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesPodListCard(pod, state, content, onContainerClick, composer, updateChangedFlags(changed or 1))
}
