/*
 * Configures InfraTableQuery for the ProcessSample event type with a select clause of per-process
 * CPU, memory and I/O figures. Numeric metrics are averaged. Identifying values such as name,
 * user, pid and container image come from latest() under process.-prefixed aliases.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetInfraProcessesTableQuery(service: QuabedorServiceV2, moshi: Moshi) :
    InfraTableQuery(service, moshi) {
    private val defaultFacets: List<String> =
        listOf("entityGuid", "processId", "processDisplayName")
    /**
     * Flattened to one line: trimIndent drops the common indent, newlines become spaces, and runs
     * of whitespace collapse to one space. For example, "'cpuPercent', " followed by a newline and
     * "latest(" ends up as "'cpuPercent', latest(".
     */
    override val selectString: String = """
        average(cpuPercent) AS 'cpuPercent', 
        latest(processDisplayName) AS 'process.name',
        latest(userName) AS 'process.userName',
        latest(processId) AS 'process.pid',
        latest(containerImageName) AS 'process.containerImageName',
        average(cpuUserPercent) AS 'cpuUserPercent',
        average(cpuSystemPercent) AS 'cpuSystemPercent',
        average(memoryResidentSizeBytes) AS 'memoryResidentSizeBytes',
        average(memoryVirtualSizeBytes) AS 'memoryVirtualSizeBytes',
        average(ioReadBytesPerSecond) AS 'ioReadBytesPerSecond',
        average(ioWriteBytesPerSecond) AS 'ioWriteBytesPerSecond',
        average(ioReadCountPerSecond) AS 'ioReadCountPerSecond',
        average(ioWriteCountPerSecond) AS 'ioWriteCountPerSecond',
        average(ioTotalReadBytes) AS 'ioTotalReadBytes',
        average(ioTotalWriteBytes) AS 'ioTotalWriteBytes'
        """.trimIndent().replace("\n", " ").replace("\\s+".toRegex(), " ")

    /**
     * Overrides EVENT_SPACE with the ProcessSample event type name.
     */
    override val EVENT_SPACE = "ProcessSample"
}
