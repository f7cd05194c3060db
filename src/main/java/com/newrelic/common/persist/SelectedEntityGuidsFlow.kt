/*
 * SelectedEntityGuidsCollector decodes each upstream string with owner's json into a list of
 * string-list maps; null, empty or undecodable input becomes an empty list.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedEntityGuidsFlow(
    private val upstream: Flow<String?>,
    private val owner: GlobalPreferencesImpl
) : Flow<List<Map<String, List<String>>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, List<String>>>>) {
        upstream.collect(SelectedEntityGuidsCollector(collector, owner))
    }
}
