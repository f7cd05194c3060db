package com.newrelic.common.persist

import com.newrelic.common.date.NRTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * Collector that decodes the stored JSON into an [NRTime], falling back to a default instance.
 */
class LastNrTimeCollector(
    private val downstream: FlowCollector<NRTime>,
    private val owner: GlobalPreferencesImpl,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null, empty or literal "null" yields a default NRTime, and so does any decode exception,
        // so bad stored JSON never ends the flow.
        val nrTime: NRTime = try {
            if (value.isNullOrEmpty() || value == "null") {
                NRTime()
            } else {
                owner.json.decodeFromString(value)
            }
        } catch (e: Exception) {
            NRTime()
        }
        downstream.emit(nrTime)
    }
}
