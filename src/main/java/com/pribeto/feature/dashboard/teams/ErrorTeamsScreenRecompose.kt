package com.pribeto.feature.dashboard.teams

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart entry for ErrorTeamsScreen. OR-ing 1 sets bit 0 so the restarted call is forced to
 * recompose.
 */
internal class ErrorTeamsScreenRecompose(
  private val onBack: () -> Unit,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    p0: Composer,
    p1: Int,
  ) {
    // Restarts the screen when its recompose scope is invalidated
    ErrorTeamsScreen(onBack, p0, updateChangedFlags(changed or 1))
  }
}
