/*
 * Hosts a lazy list under a collapsing top bar whose height range depends on the static navigation
 * settings and on whether tabs exist. The screen turns those heights into a pixel range, keeps a
 * saveable collapse state over it, and builds a scroll connection from that state and the list
 * state. All of these go to the screen content inside the app background, and a tabs-keyed flag
 * decides when the connection is rebuilt.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.topbar.NavigationScrollConnection
import app.topbar.TopAppBarConfig
import com.newrelic.core.ui.NrBackground

// typical top bar app height
private val ToolbarBaseHeight = BarHeight

// Saveable toolbar state over the pixel range between the two heights.
@Composable
private fun rememberToolbarState(
  minHeight: Dp,
  maxHeight: Dp,
): MutableState<ExitUntilCollapsedState> {
  // The Dp to px conversion uses the current density, so the range changes with the screen density
  // as well as with the heights.
  val toolbarHeightRange = with(LocalDensity.current) {
    minHeight.roundToPx() ..
      maxHeight
      .roundToPx()
  }
  // The range is the remember key, so a new range drops the saved state and starts a fresh
  // ExitUntilCollapsedState; the saver restores it across recreation.
  return rememberSaveable(toolbarHeightRange, stateSaver = ExitUntilCollapsedState.SAVER) {
    mutableStateOf(ExitUntilCollapsedState(toolbarHeightRange))
  }
}

/**
 * Screen with a collapsing top app bar above a lazy list.
 * The bar's collapsible height grows by 1.dp when [tabs] is not empty.
 */
@Composable
fun CollapsingTopAppBarLazyListScreen(
  topBarConfig: TopAppBarConfig,
  tabs: List<CollapsingTopAppBarComposables.TopAppBarTab>,
  topAppBarHeader: @Composable () -> Unit =  CollapsingTopAppBarComposables.TopAppBarHeader,
  content: LazyListScope.() -> Unit,
) {
  val density = LocalDensity.current
  var navigationAppBarHeight = ToolbarBaseHeight
  var additionalHeaderHeight = 0.dp
  val staticNavigationConfig = topBarConfig.staticNavigationConfig
  if (staticNavigationConfig != null) {
    // Static navigation adds its own height on top of the base bar height.
    navigationAppBarHeight = ToolbarBaseHeight + staticNavigationConfig.height
  }
  // Keyed on tabs, so a new tabs list resets the flag to false.
  val isStateInitialized = remember(tabs) { mutableStateOf(false) }
  if (tabs.isNotEmpty()) {
    additionalHeaderHeight = 1.dp
  }
  // Without tabs, min and max are equal and the range holds one value; with tabs at density 3 its
  // top end is 3 px higher.
  val navigationState = rememberToolbarState(
    navigationAppBarHeight,
    additionalHeaderHeight + navigationAppBarHeight,
  )
  val collapsingStateValue = navigationState.value
  val listState = rememberLazyListState()
  // Rebuilt only when the flag flips, capturing the state object and list state current at that
  // time; other recompositions keep the old connection.
  val connection = remember(isStateInitialized.value) {
    NavigationScrollConnection(
      collapsingStateValue,
      listState,
    )
  }
  NrBackground() {
    CollapsingTopAppBarLazyListScreenContent(
      modifier = Modifier,
      connection,
      collapsingStateValue,
      navigationAppBarHeight,
      listState,
      topAppBarHeader,
      content,
      density,
      topBarConfig,
      tabs,
      isStateInitialized,
      navigationState,
    )
  }
}
