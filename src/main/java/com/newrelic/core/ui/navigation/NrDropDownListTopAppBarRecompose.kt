/*
 * Wraps a call to nrDropDownListTopAppBar in a composable lambda object, so that the bar's inputs
 * are fixed in the constructor and the bar is drawn again on each invoke(). The click handler and
 * drop-down items pass straight through.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.lifecycle.DropDownListItemData

class NrDropDownListTopAppBarRecompose(
    private val title: String,
    private val subtitle: String,
    private val navigationIcon: @Composable () -> Unit,
    private val actions: List<NrActionItem>,
    private val icon: ImageVector,
    private val selectedText: String,
    private val modifier: Modifier,
    private val dropDownModifier: Modifier,
    private val onClick: () -> Unit,
    private val dropDownItems: List<DropDownListItemData>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
      // The arguments are passed by position. Several of them share a type (three Strings, two
      // Modifiers), so reordering parameters on either side would swap values without a compile
      // error.
      nrDropDownListTopAppBar(
          title,
          subtitle,
          navigationIcon,
          actions,
          icon,
          selectedText,
          modifier,
          dropDownModifier,
          onClick,
          dropDownItems
      )
    }
}
