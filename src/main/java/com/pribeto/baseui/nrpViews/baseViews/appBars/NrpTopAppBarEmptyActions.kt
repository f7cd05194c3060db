/*
 * Holds one shared row-scope composable that draws nothing, usable as an empty actions slot.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object NrpTopAppBarEmptyActions {
  val instance : @Composable RowScope.() -> Unit = { }
}
