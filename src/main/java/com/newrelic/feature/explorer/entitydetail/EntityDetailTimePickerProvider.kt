package com.newrelic.feature.explorer.entitydetail

import com.newrelic.common.date.NRTime
import data.DataLoaded

/**
 * The state is typed Any?. Any state other than DataLoaded yields a default NRTime and an empty
 * entity guid.
 */
private class EntityDetailTimePickerProvider(private val state: Any?) : () -> Pair<NRTime, String> {

    override fun invoke(): Pair<NRTime, String> {
        var time = NRTime()
        val entityGuid = when(state) {
            is DataLoaded -> {
                time = state.time
                state.entityGuid
            }
            else -> ""
        }
        return Pair(time, entityGuid)
    }
}
