/*
 * Acts as a graph builder whose invocation adds nothing to the graph.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

object EmptyGraph : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) = Unit
}
