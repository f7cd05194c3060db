/*
 * Wraps a nullable-string flow so that each collection runs upstream through
 * SelectedWorkloadGuidsCollector and delivers the decoded pair lists to the caller's collector.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedWorkloadGuidsFlow(
    private val upstream: Flow<String?>,
    private val globalPreferences: GlobalPreferencesImpl
) : Flow<List<Pair<String, List<String>>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, List<String>>>>) =
        upstream.collect(SelectedWorkloadGuidsCollector(collector, globalPreferences))
}
