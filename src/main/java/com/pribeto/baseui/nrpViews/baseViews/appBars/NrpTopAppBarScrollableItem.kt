/*
 * Gives the per-item lambda for a lazy list, where each row is padded text labelled with its
 * index.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object NrpTopAppBarScrollableItem {
  /**
   * The index is the zero-based position from items, so the first row reads "Scrollable Item #0".
   */
  val instance : @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    Text(text = "Scrollable Item #$index", modifier = Modifier.padding(all = 16.dp))
  }
}
