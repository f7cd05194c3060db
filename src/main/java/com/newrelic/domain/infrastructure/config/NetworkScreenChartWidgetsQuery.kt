/*
 * Builds network screen chart widgets from NetworkSample events, with a transmit group and a
 * receive group that each average bytes, errors and packets per second. The built widgets are
 * wrapped in Result.success, so a failure reaches the caller only as an exception thrown by
 * buildInfraWidgets.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class NetworkScreenChartWidgetsQuery : ChartsLoader {
    /**
     * Map keys label the chart groups, and mapOf keeps insertion order, so transmit is handed over
     * before receive.
     */
    override suspend fun invoke(
        timeStamp: Long,
        attributes: List<InfraRowHeaderWithFacet>,
        filterItem: FilterItem,
        selectedEntityId: Int,
        time: NRTime
    ) = Result.success(buildInfraWidgets(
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
    ))
}
