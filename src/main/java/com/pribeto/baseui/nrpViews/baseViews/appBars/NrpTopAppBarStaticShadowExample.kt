package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * Example scaffold with a static-shadow [NrpTopAppBar] and content.
 */
internal object NrpTopAppBarStaticShadowExample {
  /**
   * No nestedScroll connection is set, so content cannot drive the bar.
   */
  val instance : @Composable () -> Unit = { Scaffold(topBar = NrpTopAppBarStaticShadowBar.instance, content = NrpTopAppBarExampleContent.instance, ) }
}
