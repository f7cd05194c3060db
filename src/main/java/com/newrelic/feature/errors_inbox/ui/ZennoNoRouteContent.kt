/*
 * Composable lambda object that renders ZennoNoRoute with its five stored callbacks and the view
 * model. The Composer and change-flag parameters only fill the Function2 shape, so ZennoNoRoute
 * gets just the stored values.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ZennoNoRouteContent(
    private val onSwitchTab: Function1<Int, Unit>,
    private val onSortBy: Function1<ZennoNoViewModel.SortBy, Unit>,
    private val onRefreshEntities: () -> Unit,
    private val onRefreshWorkloads: () -> Unit,
    private val onItemClick: Function1<ZennoNoItem, Unit>,
    private val viewModel: ZennoNoViewModel,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Arguments are passed by position, so their order must match ZennoNoRoute's parameter
        // list.
        ZennoNoRoute(onSwitchTab, onSortBy, onRefreshEntities, onRefreshWorkloads, onItemClick, viewModel)
    }
}
