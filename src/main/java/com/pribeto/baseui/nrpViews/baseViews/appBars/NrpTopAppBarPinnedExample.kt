/*
 * Builds a demo screen: a Scaffold whose top bar is NrpTopAppBar with a menu icon and a search
 * action, above a scrolling list of 100 items. One pinned scroll behavior goes both to the bar and
 * to the scaffold's nested scroll, so scrolling in the list reaches the bar while the bar stays in
 * place.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType

/**
 * Example of a top [NrpTopAppBar] that is pinned and does not react to scroll.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object NrpTopAppBarPinnedExample {
  /**
   * The same scrollBehavior instance must feed both nestedScroll and the bar, because two separate
   * instances would not share scroll state.
   */
  val instance : @Composable () -> Unit = {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection), topBar = {
    NrpTopAppBar(title = "Dashboards", navigationIconType = NavigationIconType.Menu, actions = NrpTopAppBarSearchAction.instance, scrollBehavior = scrollBehavior)
  }, content = NrpTopAppBarScrollableList.instance, )
  }
}
