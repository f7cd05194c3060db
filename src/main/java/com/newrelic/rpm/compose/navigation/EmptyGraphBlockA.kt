package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

/** No-op graph block passed to a trace detail graph. */
object EmptyGraphBlockA : (NavGraphBuilder) -> Unit {
    /**
     * Adds nothing to the builder, so its graph gets no extra destinations.
     */
    override fun invoke(builder: NavGraphBuilder) {}
}
