package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recompose entry: runs the performance card again with the captured arguments.
private class KubernetesPerformanceCardRestart(
  val cpu: String,
  val memory: String,
  val restarts: String,
  val changed: Int,
) : (Composer, Int) -> Unit {
  /**
   * Ignores the passed flags. It reruns the performance card with the captured values, with the
   * lowest changed bit set to force it.
   */
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesPerformanceCard(cpu, memory, restarts, composer, updateChangedFlags(changed or 1))
}
