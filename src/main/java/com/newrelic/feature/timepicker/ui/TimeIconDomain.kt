package com.newrelic.feature.timepicker.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidUtil

/** Provides the domain of the entity guid in the pair, or [GuidDomain.ENTITY] when it has none */
class TimeIconDomain(
    private val pair: Pair<NRTime, String>,
) : () -> GuidDomain {

    override fun invoke(): GuidDomain {
        val (_, entityGuid) = pair
        // Falls back to ENTITY when no domain can be read from the guid string.
        return GuidUtil.getGuidDomainFromGuid(entityGuid) ?: GuidDomain.ENTITY
    }
}
