package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType

/**
 * Example of a top app bar that does not react to scroll, but has a static elevation.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object NrpTopAppBarStaticShadowBar {
  /**
   * Passes a fixed 4.dp elevation and no scrollBehavior, so scrolling cannot change the shadow.
   */
  val instance : @Composable () -> Unit = { NrpTopAppBar(title = "Static Shadow", navigationIconType = NavigationIconType.Back, elevation = 4.dp, ) }
}
