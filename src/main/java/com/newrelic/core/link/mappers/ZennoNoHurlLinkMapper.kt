/*
 * Builds errors inbox deep links from a HurlResponse. An "errors-inbox.error-group-details"
 * nerdlet at the front of stackedNerdlets takes precedence and yields a detail link with
 * JSON-encoded ZennoNoGroupDetailArgs. Otherwise the "errors-inbox.launcher" launcher yields an
 * inbox link built from scope, sort, time, filters, entity guids and workload id. Any other
 * response gives null.
 */
package com.newrelic.core.link.mappers

import android.net.Uri
import com.newrelic.common.date.NRTime
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.navigation.zennono.ZennoNoGroupDetailArgs

object ZennoNoHurlLinkMapper {

    fun getZennoNoDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        return when {
            // getOrNull(0) lets a null or empty stackedNerdlets fall through to the next branch
            // instead of throwing.
            hurlState.stackedNerdlets?.getOrNull(0)?.id == "errors-inbox.error-group-details" -> {
                val idArgs = hurlState.stackedNerdlets[0]?.urlState?.entityGuid ?: ""
                val traceId = hurlState.stackedNerdlets[0]?.urlState?.traceId
                val errorGroupGuid = hurlState.stackedNerdlets[0]?.urlState?.errorGroupGuid
                val entityType = hurlState.stackedNerdlets[0]?.urlState?.inboxEntityType ?: ""
                val args = ZennoNoGroupDetailArgs(
                    "Error group detail",
                    idArgs,
                    entityType,
                    traceId ?: errorGroupGuid ?: ""
                )
                DeepLinks.zennoNoDetailLink(args.toJsonString())
            }

            hurlState.launcher?.id == "errors-inbox.launcher" -> {
                val scopeType = hurlState.main?.urlState?.scopeType ?: ""
                val overviewSort = hurlState.main?.urlState?.overviewSort ?: ""
                val entityGuids = hurlState.main?.urlState?.entityGuids ?: listOf()
                val workloadId = hurlState.main?.urlState?.workloadId ?: ""
                val filters = hurlState.main?.urlState?.filters ?: ""
                // A missing time range falls back to NRTime.ENTITY_DETAIL_DEFAULT_TIME, which is
                // not marked as a link time.
                val time = hurlState.platformState?.timeRange?.toNRTime()?.copy(isLinkOrIncident = true)
                    ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME
                // Percent-encodes the raw filter string so it can sit inside the link.
                val encodedFilters = Uri.encode(filters)
                // joinToString uses the default ", " separator, so ["a","b"] is sent as "a, b".
                DeepLinks.zennoNoLink(scopeType, overviewSort, time.toString(), encodedFilters, entityGuids.joinToString(), workloadId)
            }

            else -> null
        }
    }
}
