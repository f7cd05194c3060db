@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui3.AccountsState
import app.ui3.SelectionState

// Restarts Content on recomposition; the captured modifier is not passed on.
internal class SyntheticWidgetConfigurationActivityContent7(private val activity: SyntheticWidgetConfigurationActivity, private val modifier: Modifier, private val state: AccountsState, private val uiState: SelectionState, private val index: Int, private val title: String, private val onTitleChange: (String) -> Unit, private val onDismiss: () -> Unit, private val onConfirm: () -> Unit, private val onSelect: (Int) -> Unit, private val onAction: (Int) -> Unit, private val changed: Int, private val defaults: Int) : Function2<Composer, Int, Unit> {
  /**
   * The force argument is not used; the flags captured at the original call are replayed instead.
   */
  override fun invoke(composer: Composer, force: Int) {
    // "changed or 1" sets the force bit so the restarted Content runs instead of skipping.
    // The defaults bitmask is passed on exactly as captured.
    activity.Content(state, uiState, index, title, onTitleChange, onDismiss, onConfirm, onSelect, onAction, composer, updateChangedFlags(changed or 1), defaults)
  }

}
