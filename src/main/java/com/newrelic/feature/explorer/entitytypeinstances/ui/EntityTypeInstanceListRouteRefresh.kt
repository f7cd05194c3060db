package com.newrelic.feature.explorer.entitytypeinstances.ui

/**
 * Non-Composable lambda for onRefresh in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteRefresh(
    private val viewModel: EntityTypeInstanceListViewModel,
) : () -> Unit {
    override fun invoke() {
        // Runs at once on the caller's thread; no coroutine is started here.
        viewModel.refresh()
    }
}
