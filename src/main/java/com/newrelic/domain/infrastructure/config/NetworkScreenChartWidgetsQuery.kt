package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.i

class NetworkScreenChartWidgetsQuery {
    /**
     * Keep these six aggregates in step with the IS NOT NULL checks in NetworkScreenKeysetNrql.
     * Both list the same NetworkSample fields, so adding a metric here means adding it there too.
     */
    suspend operator fun invoke(
        timeStamp: Long,
        attributes: List<String>,
        filterItem: FilterItem?,
        selectedEntityId: Int,
        time: NRTime
    ) = i.w(
        timeStamp,
        "NetworkSample",
        mapOf(
            "transmit" to listOf(
                "average(transmitBytesPerSecond)",
                "average(transmitErrorsPerSecond)",
                "average(transmitPacketsPerSecond)"
            ),
            "receive" to listOf(
                "average(receiveBytesPerSecond)",
                "average(receiveErrorsPerSecond)",
                "average(receivePacketsPerSecond)"
            ),
        ),
        attributes,
        filterItem,
        time,
    )
}
