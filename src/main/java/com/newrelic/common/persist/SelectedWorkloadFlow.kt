/*
 * Turns a flow of nullable strings into a flow of string lists; each collection collects upstream
 * through SelectedWorkloadCollector.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedWorkloadFlow(
    private val upstream: Flow<String?>,
    private val globalPreferences: GlobalPreferencesImpl
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) =
        upstream.collect(SelectedWorkloadCollector(collector, globalPreferences))
}
