/*
 * LastNrTimeCollector decodes each upstream string with owner's json; null, empty, "null" or
 * undecodable input yields a default NRTime.
 */
package com.newrelic.common.persist

import com.newrelic.common.date.NRTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastNrTimeFlow(
    private val upstream: Flow<String?>,
    private val owner: GlobalPreferencesImpl
) : Flow<NRTime> {
    override suspend fun collect(collector: FlowCollector<NRTime>) {
        upstream.collect(LastNrTimeCollector(collector, owner))
    }
}
