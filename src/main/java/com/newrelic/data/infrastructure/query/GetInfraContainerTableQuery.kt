/*
 * Supplies the ContainerSample event type and the SELECT clause for a container table, passing the
 * service and Moshi to InfraTableQuery.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi
import java.util.Collections

class GetInfraContainerTableQuery(
    service: QuabedorServiceV2,
    moshi: Moshi
) : InfraTableQuery(service, moshi) {

  override val EVENT_SPACE = "ContainerSample"
  /**
   * The facet name here is entityGuid, where the Metric-based queries use entity.guid.
   */
  private val defaultFacets = Collections.singletonList("entityGuid")
  /**
   * Attributes are unprefixed here. Image, container id and state are aliased with docker. and
   * take latest values, as does restartCount. Lines end in trailing spaces, which the whitespace
   * regex folds into the single separators.
   */
  override val selectString = """
          average(cpuPercent) AS 'cpuPercent', 
          latest(imageName) AS 'docker.imageName', 
          latest(containerId) AS 'docker.containerId', 
          average(memoryUsageBytes) AS 'memoryUsageBytes', 
          average(ioTotalReadBytes) AS 'ioTotalReadBytes', 
          average(ioTotalWriteBytes) AS 'ioTotalWriteBytes', 
          average(networkTxBytes) AS 'networkTxBytes', 
          average(networkRxBytes) AS 'networkRxBytes', 
          latest(restartCount) AS 'restartCount', 
          average(threadCount) AS 'threadCount', 
          latest(state) AS 'docker.state'""".trimIndent()
      .replace("\n", " ")
      .replace("\\s+".toRegex(), " ") // multiple lines are converted to a single line
}
