/*
 * Lays out the query screen as a full-size column whose contents depend on the screen state. While
 * the state is loading it shows a top bar with only a back action and a full-size loading
 * indicator. Once the state is entity data, the top bar also gets actions built from that entity,
 * and the query content renders below it. Every callback captured at construction is passed down
 * unchanged, so the caller decides what each user action does.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.EntityData
import query.LoadingState
import query.MetricExplorerQueryData
import query.MetricExplorerScreenState

internal class MetricExplorerQueryScreenLambda(
    val screenState: MetricExplorerScreenState,
    val onNavigateBack: () -> Unit,
    val onTopBarAction: (Any?) -> Unit,
    val onMenuAction: (Any?) -> Unit,

    val results: MetricExplorerQueryData,
    val onFilterChange: (Any?) -> Unit,
    val onSortChange: (Any?) -> Unit,
    val onRowClick: (Any?) -> Unit,
    val onContent: (Any?, Any?) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // Top arrangement and start alignment keep the top bar pinned first, with the content
        // stacked beneath it.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch renders the top bar before its body, so the bar stays in place when the
            // state moves from loading to entity data.
            when (screenState) {
                is LoadingState -> {
                    // Only the back callback is passed, so no entity actions appear before data
                    // arrives.
                    TopAppBar(onNavigateBack)
                    LoadingScreen(modifier = Modifier.fillMaxSize(), state = LoadingScreenState.LOADING)
                }

                is EntityData -> {
                    // screenState is smart-cast to EntityData in this branch, which lets it serve
                    // as the selected entity for the action items.
                    TopAppBar(
                        navigateBack = onNavigateBack,
                        actions = TopAppBarActionItems(
                            selectedEntity = screenState,
                            onTopBarAction = onTopBarAction,
                            onMenuAction = onMenuAction
                        )
                    )
                    // Here onContent takes two arguments, while the filter, sort and row callbacks
                    // take one each.
                    MetricExplorerQueryContent(
                        screenState,
                        results,
                        onFilterChange,
                        onSortChange,
                        onRowClick,
                        onContent
                    )
                }
            }
        }
    }
}
