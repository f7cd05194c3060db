/*
 * Lays out a scrolling list under a collapsing top app bar that overlaps it, with both driven by
 * one toolbar state. Nested scroll feeds the state, and its current height (fraction()) shifts the
 * list down and sizes the bar. The bar's first height report fixes the collapse range. That is
 * written once into visibleState, guarded by expandedState.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import topbar.CollapsingTopBarScrollConnection
import app.topbar.TopAppBarConfig

@Composable
fun CollapsingTopAppBarLazyListScreenContent(
    modifier: Modifier,
    nestedScrollConnection: CollapsingTopBarScrollConnection,
    toolbarState: ExitUntilCollapsedState,
    bottomPadding: Float,
    listState: LazyListState,
    header: @Composable () -> Unit,
    content: LazyListScope.() -> Unit,
    density: Density,
    config: TopAppBarConfig,
    items: List<NavigationBarItem>,
    expandedState: MutableState<Boolean>,
    visibleState: MutableState<ExitUntilCollapsedState>,
) {
    // TopStart keeps the bar, drawn after the list, pinned over the list's top edge.
    Box(modifier = modifier.background(color = MaterialTheme.colorScheme.background), contentAlignment = Alignment.TopStart) {
        // nestedScroll passes scroll deltas through the connection before the list uses them. The
        // graphicsLayer translation moves the list below the bar without a new layout pass.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .graphicsLayer { translationY = toolbarState.fraction() },
            state = listState,
            contentPadding = PaddingValues(bottom = bottomPadding.dp),
        ) {
            // The header is the first list item, so it scrolls away with the content rather than
            // staying fixed.
            item {
                header()
            }
            content()
        }
        CollapsingTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) {
                    // fraction() is a pixel height, used for the list's translation, so it is
                    // converted to dp here.
                    toolbarState.fraction().toDp()
                }),
            collapseFactor = 1f - (toolbarState.maxHeight - toolbarState.fraction()) / toolbarState.heightRange,
            title = config.title,
            titleResource = config.titleResource,
            actionItems = config.rightBarItems,
            navigationIcon = config.navigationIcon,
            navigationIconContentDescription = config.navigationIconContentDescription,
            onNavigationClick = config.onNavigationClick,
            // The first measured height fixes the range the toolbar can collapse within.
            onHeightChanged = { height ->
                if (expandedState.value.not()) {
                    // Adding bottomPadding to both ends keeps the range as wide as the measured
                    // bar. For example, padding 16dp and a height of 200px at density 2 give a
                    // range of 32 to 232px.
                    val maxHeight = bottomPadding.dp + with(density) { height.toDp() }
                    // Set first so that every later height report skips this block.
                    expandedState.value = true
                    visibleState.value = ExitUntilCollapsedState(
                        heightRange = IntRange(
                            with(density) { bottomPadding.dp.roundToPx() },
                            with(density) { maxHeight.roundToPx() }
                        ),
                    )
                }
            },
            staticNavigationTapConfig = config.staticNavigationConfig,
            bottomNavigationItems = items,
        )
    }
}
