/*
 * Turns a HurlResponse from the "infra.launcher" launcher into an infra detail deep link. The time
 * range, the selected tab and the platform filter string are read from the response. Each tab's
 * group-by attribute list is mapped through getGroupBy into a per-tab FilterItem. Everything is
 * packed into an InfraDetailScreenNavConfig, and its encoded form is handed to
 * DeepLinks.infraDetailLink.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.mapping.SavedViewsFilterConverter

object InfraHurlLinkMapper {

    /**
     * Returns null for a null or empty list; otherwise the first matching branch wins. For
     * example, ["entity.guid","host.mountPoint"] gives "Entity and mount point". A list holding
     * entity.guid, docker.host and host.interfaceName gives "Containers", because that branch is
     * tested before the interface branch.
     */
    fun getGroupBy(groupBy: List<String>?): FilterItem? {
        return if (!groupBy.isNullOrEmpty()) {
            when {
                // All three attributes must be present; entity.guid with only process.pid falls
                // through to the plain entity.guid branch.
                groupBy.contains("entity.guid") && groupBy.contains("process.pid") && groupBy.contains("process.name") -> {
                    FilterItem(
                        true,
                        "Entity and process",
                        "entityGuid,processDisplayName,processId"
                    )
                }

                groupBy.contains("docker.host") && groupBy.contains("entity.guid") -> {
                    FilterItem(true, "Containers", "entityGuid,host")
                }

                groupBy.contains("entity.guid") && groupBy.contains("host.interfaceName") -> {
                    FilterItem(true, "Entity and interface", "entityGuid,interfaceName")
                }

                groupBy.contains("entity.guid") && groupBy.contains("host.mountPoint") -> {
                    FilterItem(true, "Entity and mount point", "entityGuid,mountPoint")
                }

                groupBy.contains("entity.guid") -> {
                    FilterItem(true, "entity.guid", "entityGuid")
                }

                else -> {
                    // Unrecognised attributes are used verbatim as both label and value, so
                    // ["a","b"] becomes the FilterItem "a,b" / "a,b".
                    val value = groupBy.joinToString(",")
                    FilterItem(true, value, value)
                }
            }
        } else null
    }

    fun getInfraDetailDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        // Any launcher id other than "infra.launcher", including a missing launcher, produces
        // null.
        return if (hurlState.launcher?.id?.isNotEmpty() == true && hurlState.launcher.id == "infra.launcher") {
            // A missing time range falls back to NRTime.ENTITY_DETAIL_DEFAULT_TIME; a missing tab
            // falls back to "SYSTEM", the config's own default.
            val timefilter: NRTime = hurlState.platformState?.timeRange?.toNRTime()
                ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME
            val tab: String = hurlState.main?.urlState?.preferences?.selectedTab ?: "SYSTEM"
            // Occurrences of "alertSeverity " are rewritten as backtick-quoted `alertSeverity`
            // before conversion; a missing filter string is converted as an empty string.
            val filterCriteria = SavedViewsFilterConverter.mapToNrqlFilters(
                hurlState.platformState?.filters?.replace("alertSeverity ", "`alertSeverity` ")
                    ?: "",
            )

            // On this path only groupByMap receives entries; localFilters is passed on empty.
            val localFilters = mutableMapOf<String, List<NrqlFilter>>()
            val groupByMap = mutableMapOf<String, FilterItem>()

            hurlState.main?.urlState?.preferences?.tabPreferences?.forEach { entry ->
                val groupBy = getGroupBy(entry.value.groupBy)

                // Tabs whose groupBy list is null or empty get no entry in groupByMap.
                groupBy?.let {
                    groupByMap[entry.key] = it
                }
            }

            val infraDetailScreenNavConfig =
                InfraDetailScreenNavConfig(tab, filterCriteria, localFilters = localFilters, groupByMap = groupByMap)
            // The tab is sent twice: inside the encoded config and as its own argument.
            DeepLinks.infraDetailLink(
                infraDetailScreenNavConfig.asArgsString,
                timefilter.toString(),
                tab
            )
        } else {
            null
        }
    }
}
