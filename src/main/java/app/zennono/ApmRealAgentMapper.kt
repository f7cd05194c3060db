/*
 * Turns an NRQL facet response into display rows for agent instances. It drops rows whose third
 * facet is "html" and puts an aggregate row, built from the total result, first. The language
 * value is shared across rows: each row uses its own platform or inherits the previous one, and
 * the last value also labels the aggregate row.
 */
package app.zennono

import com.newrelic.common.mosaic.HostLanguage
import com.newrelic.data.entity.query.apm.ApmRealAgentModelQuery
import com.newrelic.domain.entity.ui.model.RealAgentModel

object ApmRealAgentMapper {
    fun toRealAgentModels(
        response: ApmRealAgentModelQuery.Response,
        language: String?
    ): ArrayList<RealAgentModel> {
        // Declared var because every mapped row overwrites it. It is only the starting fallback
        // for a first row that has no platform facet.
        var hostLang = if (language == "java") HostLanguage.JAVA.stringVal else {
            HostLanguage.UNKNOWN.stringVal
        }
        // Facet positions are 0 host, 1 display name, 2 platform, 3 instance name and 4 id. For
        // example, ["h1", "App", "java", "i-1", "42"] gives host h1 and id 42. A missing id
        // becomes 1, and a null results list gives an empty list.
        val realAgentModels =
            ArrayList(
                response.data?.actor?.account?.nrql?.results?.filterNot { (it["facet"] as? List<String>)?.getOrNull(2) == "html" }
                    ?.map { result ->
                        val facet = result["facet"] as? List<String>
                        RealAgentModel(
                            summary = RealAgentModel.Summary(
                                apdexScore = result["score"] as? Double,
                                webResponseTime = result["responseTime"] as? Double,
                                webThroughput = result["throughput"] as? Double,
                                errorRate = result["errorRate"] as? Double,
                                instances = null,
                                cpuUsage = result["cpuUsage"] as? Double,
                                memory = result["memoryUsage"] as? Double,
                                nonWebResponseTime = null,
                                nonWebThroughput = null,
                            ),
                            // the resolved platform becomes the fallback for the following rows and the total row
                            language = (facet?.getOrNull(2) ?: hostLang).also { hostLang = it },
                            instanceName = facet?.getOrNull(3),
                            id = facet?.getOrNull(4)?.toLong() ?: 1L,
                            host = facet?.getOrNull(0).orEmpty(),
                            displayName = facet?.getOrNull(1)
                        )
                    }.orEmpty()
            )
        // Chosen after the loop, so it reflects the last row's platform. With no rows it reflects
        // the initial value.
        val name = if (hostLang == "java") "All JVM" else "All Hosts"

        // Inserted at index 0 only when a total result exists. It has no id and uses the label as
        // its host, display and instance names.
        response.data?.actor?.account?.nrql?.totalResult?.let { result ->
            realAgentModels.add(
                0,
                RealAgentModel(
                    summary = RealAgentModel.Summary(
                        apdexScore = result["score"] as? Double,
                        webResponseTime = result["responseTime"] as? Double,
                        webThroughput = result["throughput"] as? Double,
                        errorRate = result["errorRate"] as? Double,
                        instances = null,
                        cpuUsage = result["cpuUsage"] as? Double,
                        memory = result["memoryUsage"] as? Double,
                        nonWebResponseTime = null,
                        nonWebThroughput = null,
                    ),
                    language = hostLang ?: "unknown",
                    instanceName = name,
                    id = null,
                    host = name,
                    displayName = name,
                )
            )
        }

        return realAgentModels
    }
}
