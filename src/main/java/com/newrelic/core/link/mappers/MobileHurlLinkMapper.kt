/*
 * Maps a HURL response to mobile deep links, giving null when the entity GUID is missing or empty
 * or no case matches. getNestedDetail picks a plain mobile detail link, carrying a time range only
 * for the HTTP requests home state. getTraceDetailDeepLinkFromHurlState checks the crash, HTTP
 * error and handled-exception states in a fixed order, and the first match wins. Each case builds
 * a list of NRQL equality filters, encodes it with NrqlFilters.encodeFilters and passes it with an
 * explorer path and an item id to DeepLinks.mobileDetailNestedTraceLink. The crash occurrences and
 * exception location cases read the last entry of stackedNerdlets, while the others read main.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters

object MobileHurlLinkMapper {

    /**
     * Teams summary and dashboards detail give null, and every other state with a non-empty GUID
     * gets a mobile detail link.
     */
    fun getNestedDetail(hurlState: HurlResponse): String? {
        val entityGuid = hurlState.main?.urlState?.entityGuid?.takeIf { it.isNotEmpty() }
            ?: return null
        if (hurlState.main?.id == "http-requests.home") {
            // The platform time range wins; without one, the entity detail default is used with
            // its duration set to the last 7 days.
            val nrTime = hurlState.platformState?.timeRange?.toNRTime()
                ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)
            return DeepLinks.mobileDetailLink(entityGuid, nrTime.toString())
        }
        if (hurlState.main?.id == "teams.summary") {
            return null
        }
        if (hurlState.main?.id == "dashboards.detail") {
            return null
        }

        // Any other state gets the link with an empty time string.
        return DeepLinks.mobileDetailLink(entityGuid, "")
    }

    /**
     * The order of the checks matters: if the top stacked nerdlet is crash occurrences, the crash
     * detail link is returned even when main would match a later case.
     */
    fun getTraceDetailDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        val entityGuid = hurlState.main?.urlState?.entityGuid?.takeIf { it.isNotEmpty() }
            ?: return null

        //Mobile Crash Analysis Trace Detail
        if (hurlState.stackedNerdlets?.lastOrNull()?.id == "crash-analysis.crash-occurrences") {
            // appId is the component id that GuidUtil takes from the entity GUID, so the filters
            // are scoped to this app.
            val appID = GuidUtil.getComponentIdFromGuid(entityGuid)
            val nrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)
            val requiredFilter1 =
                NrqlFilter(FilterAttribute("appId"), NrqlFilter.Operator.EQUALS, listOf(appID))

            // A missing fingerprint or location becomes an empty-string value, so the filter stays
            // in the list rather than being dropped.
            val requiredFilter2 =
                NrqlFilter(
                    FilterAttribute("fingerprint"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(hurlState.stackedNerdlets?.lastOrNull()?.urlState?.crashFingerprint ?: "")
                )

            val requiredFilter3 =
                NrqlFilter(
                    FilterAttribute("crashLocation"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(hurlState.stackedNerdlets?.lastOrNull()?.urlState?.crashLocation ?: "")
                )

            val filters = mutableListOf(requiredFilter1, requiredFilter2, requiredFilter3)

            val chartFilters = hurlState.stackedNerdlets?.lastOrNull()?.urlState?.chartFilters
            // chartFilters is added only when present and non-empty, as one raw string value;
            // without it the list holds three filters: appId, fingerprint and crashLocation.
            if (!chartFilters.isNullOrEmpty()) {
                val chartFilterObj =
                    NrqlFilter(
                        FilterAttribute("chartFilters"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(chartFilters)
                    )
                filters.add(chartFilterObj)
            }

            // The item id is the raw crash fingerprint, which may be null, while the filter above
            // uses an empty string in that case.
            return DeepLinks.mobileDetailNestedTraceLink("explorer/mobile_crash_detail",
                entityGuid,
                hurlState.stackedNerdlets?.lastOrNull()?.urlState?.crashFingerprint,
                NrqlFilters.encodeFilters(filters))
        }

        //Mobile Crash Analysis Details State
        if (hurlState.main?.id == "mobile-redirectors.mobile-crash-analysis") {
            val appID = GuidUtil.getComponentIdFromGuid(entityGuid)
            val nrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)
            val requiredFilter1 =
                NrqlFilter(FilterAttribute("appId"), NrqlFilter.Operator.EQUALS, listOf(appID))

            // crashAnalysisUuid serves both as the fingerprint filter value and as the item id
            // passed below.
            val requiredFilter2 =
                NrqlFilter(
                    FilterAttribute("fingerprint"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(hurlState.main?.urlState?.crashAnalysisUuid ?: "")
                )

            val filters = mutableListOf(requiredFilter1, requiredFilter2)

            return DeepLinks.mobileDetailNestedTraceLink("explorer/mobile_crash_detail",
                entityGuid,
                hurlState.main?.urlState?.crashAnalysisUuid,
                NrqlFilters.encodeFilters(filters))
        }

        //Mobile HTTP Errors Details State
        if (hurlState.main?.id == "mobile-redirectors.mobile-http-errors") {
            // Only an appId filter is sent here; the error itself is picked out by httpErrorUuid
            // as the item id.
            val nrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)

            val hexAppBuildID = GuidUtil.getComponentIdFromGuid(entityGuid)

            val requiredFilter1 =
                NrqlFilter(FilterAttribute("appId"), NrqlFilter.Operator.EQUALS, listOf(hexAppBuildID))

            val filters = mutableListOf(requiredFilter1)

            return DeepLinks.mobileDetailNestedTraceLink("explorer/http_error_detail",
                entityGuid,
                hurlState.main?.urlState?.httpErrorUuid,
                NrqlFilters.encodeFilters(filters))
        }

        //Mobile Handled Exceptions by location Trace Detail
        if (hurlState.stackedNerdlets?.lastOrNull()?.id == "handled-exceptions.location-details") {
            // Unlike the other trace cases, this one reads the platform time range first and falls
            // back to the last 7 days.
            val nrTime = hurlState.platformState?.timeRange?.toNRTime()
                ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)
            val hexAppBuildID = GuidUtil.getComponentIdFromGuid(entityGuid)
            val requiredFilter1 =
                NrqlFilter(FilterAttribute("appId"), NrqlFilter.Operator.EQUALS, listOf(hexAppBuildID))

            val requiredFilter2 =
                NrqlFilter(FilterAttribute("guid"), NrqlFilter.Operator.EQUALS, listOf(entityGuid))

            // exceptionLocation is trimmed, so surrounding whitespace from the URL state does not
            // reach the filter value.
            val requiredFilter3 =
                NrqlFilter(
                    FilterAttribute("exceptionLocation"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(
                        hurlState.stackedNerdlets?.lastOrNull()?.urlState?.exceptionLocation?.trim()
                            ?: ""
                    )
                )

            val filters = mutableListOf(requiredFilter1, requiredFilter2, requiredFilter3)

            val chartFilters = hurlState.stackedNerdlets?.lastOrNull()?.urlState?.chartFilters
            if (!chartFilters.isNullOrEmpty()) {
                val chartFilterObj =
                    NrqlFilter(
                        FilterAttribute("chartFilters"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(chartFilters)
                    )
                filters.add(chartFilterObj)
            }

            // The item id here is the component id taken from the GUID, not an exception id.
            return DeepLinks.mobileDetailNestedTraceLink("explorer/mobile_hex_trace_detail",
                entityGuid,
                hexAppBuildID,
                NrqlFilters.encodeFilters(filters))
        }

        //Mobile Handled Exceptions by Fingerprint Trace Detail
        //mobile handled exceptions mapping for the main Details State
        if (hurlState.main?.id == "mobile-redirectors.mobile-handled-exception") {
            // Both main and the first sidebar's selected nerdlet must be the handled-exception
            // redirector; if the sidebar check fails, control falls through to null.
            if (hurlState.sidebars?.firstOrNull()?.urlState?.selectedNerdlet?.nerdletId == "mobile-redirectors.mobile-handled-exception") {
                val nrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)

                val hexAppBuildID = GuidUtil.getComponentIdFromGuid(entityGuid)

                // The component id fills both appId and hexAppBuildUuid, and handledExceptionUuid
                // fills both fingerprint and hexUuid, giving four filters in that order.
                val requiredFilter0 =
                    NrqlFilter(FilterAttribute("appId"), NrqlFilter.Operator.EQUALS, listOf(hexAppBuildID))
                val requiredFilter1 =
                    NrqlFilter(
                        FilterAttribute("hexAppBuildUuid"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(hexAppBuildID)
                    )

                val requiredFilter2 =
                    NrqlFilter(
                        FilterAttribute("fingerprint"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(hurlState.main?.urlState?.handledExceptionUuid ?: "")
                    )

                val requiredFilter3 =
                    NrqlFilter(
                        FilterAttribute("hexUuid"),
                        NrqlFilter.Operator.EQUALS,
                        listOf(hurlState.main?.urlState?.handledExceptionUuid ?: "")
                    )

                val filters = mutableListOf(requiredFilter0, requiredFilter1, requiredFilter2, requiredFilter3)

                return DeepLinks.mobileDetailNestedTraceLink("explorer/mobile_hex_trace_detail",
                    entityGuid,
                    hurlState.main?.urlState?.handledExceptionUuid,
                    NrqlFilters.encodeFilters(filters))
            }
        }

        // Reached when no case matched or the handled-exception sidebar check failed.
        return null
    }
}
