/*
 * Configures InfraTableQuery for the NetworkSample event type with a select clause of
 * per-interface network metrics. Most metrics are averaged, and the interface name comes from
 * latest() under a host.-prefixed alias.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetInfraNetworkTableQuery(service: QuabedorServiceV2, moshi: Moshi) :
    InfraTableQuery(service, moshi) {
    private val defaultFacets: List<String> = listOf("entityGuid", "interfaceName")

    /**
     * trimIndent removes the shared indent, each newline becomes a space, and the regex collapses
     * runs of whitespace. Example: "...'transmitBytesPerSecond', " then a newline becomes "...,
     * latest(...)" with one space.
     */
    override val selectString: String = """
        average(transmitBytesPerSecond) AS 'transmitBytesPerSecond', 
        latest(interfaceName) AS 'host.interfaceName', 
        average(transmitErrorsPerSecond) AS 'transmitErrorsPerSecond', 
        average(transmitPacketsPerSecond) AS 'transmitPacketsPerSecond', 
        average(receiveBytesPerSecond) AS 'receiveBytesPerSecond', 
        average(receiveErrorsPerSecond) AS 'receiveErrorsPerSecond', 
        average(receivePacketsPerSecond) AS 'receivePacketsPerSecond'
        """.trimIndent().replace("\n", " ").replace("\\s+".toRegex(), " ")


    /**
     * Overrides EVENT_SPACE with the NetworkSample event type name.
     */
    override val EVENT_SPACE = "NetworkSample"
}
