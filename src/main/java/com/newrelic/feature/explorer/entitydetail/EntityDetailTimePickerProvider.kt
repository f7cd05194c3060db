package com.newrelic.feature.explorer.entitydetail

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidUtil
import data.DataLoaded

/**
 * The state is typed Any?. Any state other than DataLoaded yields a default NRTime and an empty
 * entity guid, whose domain goes with the time.
 */
internal class EntityDetailTimePickerProvider(private val state: Any?) : () -> Pair<NRTime, GuidDomain> {

    override fun invoke(): Pair<NRTime, GuidDomain> {
        var time = NRTime()
        val entityGuid = when(state) {
            is DataLoaded<*> -> {
                time = state.time
                state.entityGuid
            }
            else -> ""
        }
        return Pair(time, GuidUtil.getGuidDomainFromGuid(entityGuid) ?: GuidDomain.ENTITY)
    }
}
