/*
 * Fetches ZennoNo results for one CombinedData and streams each of them, converted by
 * WorkloadsFlowMapEmit, into the given collector until the fetch flow completes.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.core.ext.inline.asResult
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.errors.model.ZennoNo

class ZennoNoFlatMapResultsTwo(
    private val viewModel: ZennoNoViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<ZennoNo>,
        combinedData: CombinedData
    ) {
        // Sorting is always descending on the field named by sortBy, and the filter string, GUIDs
        // and time pass through as given.
        val results = viewModel.zennoNoRepository.fetchZennoNo(
            combinedData.nrqlFilterString,
            combinedData.selectedGuids,
            mapOf(
                "direction" to "DESC",
                "field" to combinedData.sortBy.name
            ),
            combinedData.time,
        ).asResult()
        // If the coroutine was cancelled meanwhile, this throws CancellationException before
        // anything reaches the collector.
        currentCoroutineContext().ensureActive()
        results.collect(WorkloadsFlowMapEmit(collector))
    }

}
