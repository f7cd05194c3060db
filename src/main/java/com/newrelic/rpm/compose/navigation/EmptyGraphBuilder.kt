/*
 * A graph-builder function that adds no destinations, for use where a builder is required but
 * nothing needs registering.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object EmptyGraphBuilder : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) = Unit
}
