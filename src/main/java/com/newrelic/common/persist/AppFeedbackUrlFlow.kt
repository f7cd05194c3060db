/*
 * Each upstream value passes through AppFeedbackUrlCollector, so null, empty or "null" strings
 * reach the collector as empty strings.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppFeedbackUrlFlow(
    private val upstream: Flow<String?>,
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect(AppFeedbackUrlCollector(collector))
    }
}
