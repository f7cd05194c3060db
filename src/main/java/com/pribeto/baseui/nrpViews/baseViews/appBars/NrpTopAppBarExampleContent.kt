/*
 * Gives a scaffold content lambda that wraps its text in a column padded by the insets the caller
 * passes in.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Example content shown below a top app bar. */
internal object NrpTopAppBarExampleContent {
  /**
   * The values come from the caller, such as Scaffold's content slot, so the text starts below the
   * top bar rather than under it.
   */
  val instance : @Composable (PaddingValues) -> Unit = { values: PaddingValues ->
    Column(modifier = Modifier.padding(paddingValues = values)) {
      Text(text = "Content does not affect the app bar.", modifier = Modifier.padding(all = 16.dp))
    }
  }
}
