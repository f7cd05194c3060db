/*
 * Keeps one KubernetesContainerRow call's arguments and replays them when invoked. podInfo may be
 * null and is passed through as is. The flags argument is ignored in favour of the stored changed
 * mask with its lowest bit set.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.newrelic.common.date.NRTime
import app.k8s.Container
import app.k8s.ContainerMetrics

// Recompose entry: runs the container row again with the captured arguments.
private class KubernetesContainerRowRestart(
  val container: Container,
  val podInfo: ContainerMetrics?,
  val onSelect: (String, String, String) -> Unit,
  val time: NRTime,
  val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesContainerRow(container, podInfo, onSelect, time, composer, updateChangedFlags(changed or 1))
}
