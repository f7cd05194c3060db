/*
 * Keeps one KubernetesClusterCardRow call's arguments and replays them when invoked, sending the
 * stored changed mask with its lowest bit set. The modifier field is typed Modifier.Companion, so
 * it can hold only the bare Modifier object, never a chained one.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.icons.MenuIcon

// Recompose entry: runs the row again with the captured arguments.
private class KubernetesClusterCardRowRestart(
  val modifier: Modifier.Companion,
  val value: String,
  val label: String,
  val icon: MenuIcon,
  val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int): Unit =
    KubernetesClusterCardRow(modifier, value, label, icon, composer, updateChangedFlags(changed or 1))
}
