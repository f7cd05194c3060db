/*
 * Lets the Compose runtime restart NrpErrorState during recomposition by replaying the arguments
 * captured here, together with the stored flags and defaultMask.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart lambda that re-invokes NrpErrorState with the captured arguments on recomposition.
private class NrpErrorStateRecompose(
  private val title: String,
  private val onRetry: () -> Unit,
  private val modifier: Modifier,
  private val subtitle: String?,
  private val changedFlags: Int,
  private val defaultMask: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The incoming changed value is ignored; only the flags captured at creation, with their
    // lowest bit set, are passed on.
    val forced = updateChangedFlags(changedFlags or 0b1)
    NrpErrorState(title, onRetry, modifier, subtitle, composer, forced, defaultMask)
  }
}
