/*
 * Keeps the arguments of one KubernetesClusterCardColumn call and calls that column again with
 * them when invoked. The incoming flags argument is ignored. Instead, the stored changed mask,
 * with its lowest bit set, goes through updateChangedFlags.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recompose entry: runs the column again with the captured arguments.
private class KubernetesClusterCardColumnRestart(
  val modifier: Modifier,
  val value: String,
  val label: String,
  val content: @Composable () -> Unit,
  val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesClusterCardColumn(modifier, value, label, content, composer, updateChangedFlags(changed or 1))
}
