/*
 * Fills a share link that opens the logs view. The launcher gets fixed view settings, the platform
 * state gets the selected time and current account, and the main URL state gets the column keys
 * and the view model's filters as a Lucene query.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.mapping.LuceneConverter

internal class ErrorDetailViewModelShareParams(private val viewModel: ErrorDetailViewModel) :
    (ShareLinkProvider.ParamsScope) -> Unit {
    override fun invoke(shareLink: ShareLinkProvider.ParamsScope) {
        val accountId = viewModel.accountProvider.getCurrentUserAndAccountId().accountId
        shareLink.launcher(
            "logger.launcher",
            mapOf(
                "activeView" to "View All Logs",
                "eventTypes" to listOf("Log"),
                "isEntitled" to true
            )
        ).platformState(
            timeRange = viewModel.selectedTime.value,
            accountId = accountId
        ).also {
            it.main(
                urlState = mapOf(
                    "immutableQuery" to "",
                    "logTableColumns" to viewModel.columns.map { column -> column.key },
                    "eventType" to "Log",
                    "mutableQuery" to LuceneConverter.mapToLuceneQuery(viewModel.filters)
                )
            )
        }
    }
}
