/*
 * Supplies the last NR time as text, read from the view model's remote config source.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

/**
 * Non-Composable lambda for getLastNrTime in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteLastNrTime(
    private val viewModel: EntityTypeInstanceListViewModel,
) : () -> String {
    override fun invoke(): String {
        // The value is read fresh on each call, with no caching.
        return viewModel.remoteConfigSource.lastNRTime.toString()
    }
}
