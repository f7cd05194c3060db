/*
 * Gives a row-scope actions lambda that places one search icon button, built from the Material
 * Search vector, in a top app bar.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import app.ui.state2.VectorIcon
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton

internal object NrpTopAppBarSearchAction {
  val instance : @Composable RowScope.() -> Unit = { NrpImageButton(VectorIcon(imageVector = Icons.Default.Search), "Search", {
   }, ) }
}
