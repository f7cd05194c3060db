/*
 * Turns a HurlResponse (a main nerdlet plus optional stacked nerdlets, each with an id and a
 * urlState) into a deep link string, or null when the state is not recognised. Both methods first
 * require a non-empty entityGuid on the main nerdlet's urlState, then pick a branch by matching
 * nerdlet ids against fixed strings. The Kubernetes method builds links through DeepLinks with a
 * 24-hour entity detail time. The trace method collects NrqlFilter values, encodes them with
 * NrqlFilters.encodeFilters and passes them, with the first stacked nerdlet's traceId, to
 * DeepLinks.apmDetailNestedTraceLink. The object holds no state, so calls need no order.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters

/**
 * Creates DeepLinks for the targets in the given HurlState.
 */
object ApmHurlLinkMapper {
    /**
     * Returns a Kubernetes link for the cluster explorer or pod overview main nerdlet, and null
     * for a missing guid or any other main id.
     */
    fun getKubernetesDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        val guid = hurlState.main?.urlState?.entityGuid
        val selectedCluster = hurlState.main?.urlState?.selectedCluster
        // Null and "" both return null here, so the branches below can pass guid as a non-null
        // String.
        if (guid.isNullOrEmpty()) return null
        // For this main id the two branches together accept every selectedCluster value (null, "",
        // "all" or a cluster name), and both build the same nested link, so the cluster never
        // changes the result.
        if (hurlState.main?.id == "kubernetes-cluster-explorer.application" &&
            (selectedCluster.isNullOrEmpty() || selectedCluster == "all")
        ) {
            val nerdletName = "apm_entity_detail_kubernetes"
            // Entity detail default time, widened to the last 24 hours
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME
                .copy(duration = NRTime.Duration.Last24Hours)
            return DeepLinks.apmDetailNestedLink(nerdletName, guid, time.toString())
        } else if (hurlState.main?.id == "kubernetes-cluster-explorer.application" &&
            !selectedCluster.isNullOrEmpty()
        ) {
            val nerdletName = "apm_entity_detail_kubernetes"
            // Entity detail default time, widened to the last 24 hours
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME
                .copy(duration = NRTime.Duration.Last24Hours)
            return DeepLinks.apmDetailNestedLink(nerdletName, guid, time.toString())
        } else if (hurlState.main?.id == "kubernetes-pod.overview"
        ) {
            // Entity detail default time, widened to the last 24 hours
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last24Hours)
            // The pod overview goes to the generic entity detail link rather than to a nested
            // nerdlet.
            return DeepLinks.entityDetailLink(guid, time.toString())
        }
        return null
    }

    /**
     * Creates a Trace Detail Deep Link from the provided Apm hurl state
     */
    fun getTraceDetailDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        val guid = hurlState.main?.urlState?.entityGuid
        if (guid.isNullOrEmpty()) return null
        // Each branch needs both the main nerdlet id and the id of the first stacked nerdlet
        // to match. Any other pair falls through to null.
        if (hurlState.main?.id == "errors.overview" &&
            hurlState.stackedNerdlets?.let { it.firstOrNull() }?.id == "errors.error-traces"
        ) {
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)

            // The appId filter in every branch uses the component id that GuidUtil derives from
            // the guid.
            val appId = GuidUtil.getComponentIdFromGuid(guid)
            var messageText = ""
            val filterSetNrql = hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.filterSetNrql
            if (filterSetNrql != null) {
                // Takes the text after the LIKE operator, and the "" default gives an empty
                // message when that clause is absent. For example "(`error.message` LIKE
                // '%timeout%')" gives "'%timeout%')", and the cut at index 11 then leaves
                // "'%timeout%'" with its quotes and wildcards kept.
                messageText = filterSetNrql.substringAfter("`error.message` LIKE ", "")
                val closeParenLocation = messageText.indexOf(")")
                // A result of -1 keeps messageText as substringAfter returned it. Otherwise the text is cut
                // before that position.
                if (closeParenLocation != -1) {
                    messageText = messageText.substring(0, closeParenLocation)
                }
            }
            // The message filter is always added, even with an empty value, so this list has at
            // least two entries.
            val filters = arrayListOf(
                NrqlFilter(
                    FilterAttribute("appId"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(appId)
                ),
                NrqlFilter(
                    FilterAttribute("message"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(messageText)
                )
            )
            // A traceId filter is added only for a non-empty id, so listOfNotNull then holds
            // exactly that one value.
            if (!hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId.isNullOrEmpty()) {
                filters.add(
                    NrqlFilter(
                        FilterAttribute("traceId"),
                        NrqlFilter.Operator.EQUALS,
                        listOfNotNull(hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId)
                    )
                )
            }
            val nerdletName = "explorer/apm_trace_detail"
            // The traceId is passed as it is, so a null or empty id still reaches the link builder
            // along with the encoded filters.
            return DeepLinks.apmDetailNestedTraceLink(
                nerdletName, guid,
                hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId,
                NrqlFilters.encodeFilters(filters)
            )
        } else if (hurlState.main?.id == "apm-features.transactions" &&
            hurlState.stackedNerdlets?.let { it.firstOrNull() }?.id == "apm-features.transaction-trace"
        ) {
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)

            val appId = GuidUtil.getComponentIdFromGuid(guid)

            // warmsg falls back to "", so the warmsg filter is built even when the stacked nerdlet
            // carries none.
            val messageText =
                hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.warmsg ?: ""

            val filters = arrayListOf(
                NrqlFilter(
                    FilterAttribute("appId"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(appId)
                ),
                NrqlFilter(
                    FilterAttribute("warmsg"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(messageText)
                )
            )
            if (!hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId.isNullOrEmpty()) {
                filters.add(
                    NrqlFilter(
                        FilterAttribute("traceId"),
                        NrqlFilter.Operator.EQUALS,
                        listOfNotNull(hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId)
                    )
                )
            }
            val nerdletName =
                "explorer/apm_transaction_trace_detail"
            return DeepLinks.apmDetailNestedTraceLink(
                nerdletName,
                guid,
                hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId,
                NrqlFilters.encodeFilters(filters)
            )
        } else if (hurlState.main?.id == "apm-features.databases" &&
            hurlState.stackedNerdlets?.let { it.firstOrNull() }?.id == "apm-features.sql-trace"
        ) {
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)

            val appId = GuidUtil.getComponentIdFromGuid(guid)

            // The slow query branch filters only on appId and, when present, traceId, with no
            // message filter.
            val filters = arrayListOf(
                NrqlFilter(
                    FilterAttribute("appId"),
                    NrqlFilter.Operator.EQUALS,
                    listOf(appId)
                )
            )
            if (!hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId.isNullOrEmpty()) {
                filters.add(
                    NrqlFilter(
                        FilterAttribute("traceId"),
                        NrqlFilter.Operator.EQUALS,
                        listOfNotNull(hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId)
                    )
                )
            }
            val nerdletName = "explorer/apm_slow_query_trace_detail"
            return DeepLinks.apmDetailNestedTraceLink(
                nerdletName,
                guid,
                hurlState.stackedNerdlets?.let { it.firstOrNull() }?.urlState?.traceId,
                NrqlFilters.encodeFilters(filters)
            )
        }
        return null
    }
}
