/*
 * Builds a Browser JavaScript error deep link when the main nerdlet is the JavaScript errors
 * redirector, and returns null for a missing guid or any other main id. It filters by the guid's
 * component id and, when an item is selected, by message.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters

object BrowserHurlLinkMapper {
    /**
     * Creates a Trace Detail Deep Link from the provided Browser hurl state
     */
    fun getTraceDetailDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        val guid = hurlState.main?.urlState?.entityGuid
        if (guid.isNullOrEmpty()) return null
        if (hurlState.main?.id == "browser-redirectors.browser-javascript-errors") {
            val appId = GuidUtil.getComponentIdFromGuid(guid)
            val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(
                duration = NRTime.Duration.Last7Days
            )
            val filters = arrayListOf(
                NrqlFilter(
                    FilterAttribute("appId"),
                    NrqlFilter.Operator.EQUALS, listOf(appId)
                )
            )
            // urlState is non-null whenever guid passed the check above, so this block runs for
            // every matching state.
            hurlState.main?.urlState?.let { urlState ->
                val messageText = urlState.selectedItem
                // A null or empty selected item leaves only the appId filter. Any other item is
                // matched with CONTAINS rather than EQUALS.
                if (messageText != null && messageText.length > 0) {
                    filters.add(
                        NrqlFilter(
                            FilterAttribute("message"),
                            NrqlFilter.Operator.CONTAINS, listOf(messageText)
                        )
                    )
                }
            }
            val nerdletName = "explorer/js_error_detail"
            // No traceId is passed here; appId goes in its place among the arguments.
            return DeepLinks.browserDetailNestedTraceLink(
                nerdletName, guid, appId, NrqlFilters.encodeFilters(filters)
            )
        }
        return null
    }
}
