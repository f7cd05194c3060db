/*
 * Bundles the data for a transaction trace detail screen: a title, the formatted first occurrence,
 * a summary, and attribute items grouped under list headers, which default to empty. The companion
 * builds one shared AttributesAdapterConfig from a fixed map that links a group key to attribute
 * names.
 */
package com.newrelic.domain.entity.ui.model

import androidx.annotation.Keep
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import com.newrelic.domain.entity.ui.config.tracedetail.AttributesAdapterConfig
import com.newrelic.domain.entity.ui.model.profile.SummaryData

@Keep
data class TransactionTraceDetailScreenData(
    val topBarTitle: String,
    val firstOccurrenceFormatted: String,
    val summaryData: SummaryData,
    val attributesMap: Map<ListHeader, List<TraceAttributeItem>> = mapOf(),
) {
    companion object {
        /**
         * Has a single group, "transactionAttributes", whose attribute names keep the order they
         * are written in.
         */
        private val attributesAdapterMap = mapOf(
            "transactionAttributes" to mutableListOf(
                "host.displayName",
                "httpResponseCode",
                "request.headers.accept",
                "request.headers.host",
                "request.headers.referer",
                "request.headers.userAgent",
                "request.method",
                "request.parameters.account_id",
                "request.parameters.format",
                "request.parameters.omit_total",
                "request.parameters.only_open",
                "request.parameters.size:",
                "request.parameters.target_group_id",
                "request.parameters.target_instance_id",
                "request.parameters.target_type",
                "request.uri",
                "response.headers.contentType"
            )
        )

        @JvmField
        val attributesAdapterConfig = AttributesAdapterConfig(
            LinkedHashMap<String, List<String>>(attributesAdapterMap)
        )
    }
}
