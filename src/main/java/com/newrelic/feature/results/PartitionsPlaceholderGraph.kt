package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder

/**
 * Passed as the partitions graph's nested-graph hook when no child destinations are needed.
 */
object PartitionsPlaceholderGraph : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // No extra destinations to register.
    }
}
