/*
 * Builds a share intent while suspended, passing the query as a lambda that is read when the
 * builder calls it.
 */
package com.newrelic.feature.logs.ui

class LogsListRouteShareIntent(private val viewModel: LogsListViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.shareIntentBuilder.buildShareIntent { viewModel.currentQueryString }
    }
}
