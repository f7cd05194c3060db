/*
 * Supplies scaffold content as a LazyColumn of 100 rows, drawn by NrpTopAppBarScrollableItem and
 * spaced 8 dp apart.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object NrpTopAppBarScrollableList {
  /**
   * The insets are applied as contentPadding, not as a modifier, so items scroll under the bar
   * while the first and last rows still clear it.
   */
  val instance : @Composable (PaddingValues) -> Unit = { values: PaddingValues ->
    LazyColumn(contentPadding = values, verticalArrangement = Arrangement.spacedBy(8.dp), content = {
     items(count = 100, itemContent = NrpTopAppBarScrollableItem.instance)
    }, )
  }
}
