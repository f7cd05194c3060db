/*
 * Registers the query result detail graph on the builder, passing the literal "query" as its first
 * argument along with onBack.
 */
package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder

import com.newrelic.feature.results.detail.queryResultDetailGraph

class QueryResultDetailGraphSetup(private val onBack: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph("query", onBack)
    }
}
