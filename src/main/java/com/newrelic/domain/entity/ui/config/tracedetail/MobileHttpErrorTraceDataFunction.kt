/*
 * Builds the detail-screen data for a mobile HTTP error or network failure. It resolves the
 * account and component ids from the entity GUID and fetches the trace by owner.title and the
 * duration's display string. From the result it derives a readable error label from the error type
 * and code. When a response body exists, it adds request and response lines and writes derived
 * values back into a copy of the map, so that the summary items and attribute groups built
 * afterwards can show them.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import format.HttpErrorCodes
import format.TimeFormatter
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceDetailScreenData
import app.errors.model.TraceStackItem
import analytics.AnalyticsEvents as AnalyticsEvent

class MobileHttpErrorTraceDataFunction(private val owner: MobileHttpErrorTraceConfig) : suspend (NRTime) -> Result<TraceDetailScreenData> {
    override suspend operator fun invoke(duration: NRTime): Result<TraceDetailScreenData> {
        tracking.recordEvent(AnalyticsEvent.MOBILE_DETAIL_ERROR_DETAIL_VIEW)
        var traceSummary: TraceDetailScreenData? = null
        var exception: Throwable? = null

        val accountIdFromGuid = GuidUtil.getAccountIdFromGuid(owner.entityId)?.toLongOrNull()
            ?: owner.accountProvider.getCurrentAccount()!!.id
        // The component id from the GUID is passed to the query as it is, together with the title
        // used as the lookup value.
        val componentId = GuidUtil.getComponentIdFromGuid(owner.entityId)

        val result = owner.entityDao.getMobileHttpErrorTrace(
            accountIdFromGuid,
            componentId,
            owner.title,
            duration.duration.displayString()
        )
        result.onFailure { exception = it }

        if (result.isSuccess) {
            // The returned stack trace type is ignored; the screen always uses http_error.
            val (_, data) = result.getOrThrow()
            val summaryItems = mutableListOf<TraceSummaryItem>()
            val stackTraceItems = mutableListOf<TraceStackItem>()
            val attributeItems = mutableMapOf<ListHeader, List<TraceAttributeItem>>()
            val consolidatedData = data.toMutableMap()

            val networkFailureCodes = HttpErrorCodes.NETWORK_FAILURE_CODES
            val errorType = data["errorType"] as? String ?: ""
            //Network failures report networkErrorCode, HTTP errors report statusCode
            val statusCode = ((data["networkErrorCode"] ?: data["statusCode"]) as? Number ?: -1).toInt()
            // The label stays "Unassigned" for other error types and for unmapped network codes.
            // HTTP errors always get the "code (name)" form, e.g. an unmapped 599 becomes "599
            // (Unassigned)".
            var httpError = "Unassigned"
            if (errorType == "NetworkFailure") {
                networkFailureCodes[statusCode]?.let { httpError = it }
            } else if (errorType == "HTTPError") {
                HttpErrorCodes.HTTP_CODES[statusCode]?.let { httpError = it }
                httpError = "$statusCode ($httpError)"
            }

            // Request lines are built only when a response body exists. The method line comes
            // before the body line, and each gets its fixed marker prefix.
            val responseBody = consolidatedData["responseBody"]
            responseBody?.let {
                val requestMethod = consolidatedData["requestMethod"]
                requestMethod?.let { method -> stackTraceItems.add(TraceStackItem(false, "NR|requestMethod" + (method as String), false)) }
                stackTraceItems.add(TraceStackItem(false, "NR|responseBody" + (it as String), false))
                // The list is stored in the map as well; since it is neither String nor Number,
                // the custom attribute group skips it.
                consolidatedData["stackTrace"] = stackTraceItems
                var errorMessage =  ""
                consolidatedData["requestUrl"]?.let { url ->
                    errorMessage += url as String
                }
                // errorMessage is the request URL, when present, then two newlines and the label.
                errorMessage += "\n\n$httpError"
                consolidatedData["errorMessage"] = errorMessage
            }
            // httpErrorMsg is always set, so a summary item with that name always shows the label.
            consolidatedData["httpErrorMsg"] = httpError

            // Summary items belong to owner and are changed in place; items whose key is absent
            // keep their earlier value but are still listed.
            owner.summaryItems.forEach { item ->
                if (consolidatedData.containsKey(item.attributeName)) {
                    if (item.attributeName == "timestamp") {
                        val timeStamp = consolidatedData[item.attributeName] as? Double
                        timeStamp?.let {
                            item.value = TimeFormatter.getFormattedDateFromLongTimestamp(
                                it.toLong(), "MMM d h:mm a"
                            )
                        }
                    } else {
                        item.value = consolidatedData[item.attributeName]?.toString() ?: "N/A"
                    }
                }
                summaryItems.add(item)
            }

            // Null values are dropped, so they appear in no attribute group.
            val additionalAttributes = consolidatedData.filterNotNullValues()

            val attributesConfig = owner.attributesConfig
            //Local copy of excluded attributes; binned attributes are added to it
            val excludedAttributes = owner.attributesConfig.excludeAttributes?.toMutableSet() ?: mutableSetOf()
            val mappedData = attributesConfig.headersAndAttributes
            // Keys placed under a configured header are added to excludedAttributes, which keeps
            // them out of the custom group built next.
            mappedData.keys.filter { it != attributesConfig.customAttributesLabel }.toSet().forEach { header ->
                val attrList = mutableListOf<TraceAttributeItem>()
                val matchingKeys = mappedData[header]
                if (matchingKeys != null && matchingKeys.isNotEmpty()) {
                    val formattedLabel = header.camelCaseToLabel()
                    //Take only attributes for this group, sorted by attribute name
                    val attributesForCurrentItem = additionalAttributes.filterKeys { matchingKeys.contains(it) }.toSortedMap()
                    attributesForCurrentItem.forEach { entry ->
                        excludedAttributes.add(entry.key)
                        attrList.add(TraceAttributeItem(false, formattedLabel, entry.key, entry.value.toString()))
                    }
                }
                attributeItems[ListHeader(header, header)] = attrList
            }
            // String and number attributes not excluded and not placed in a group are listed under the custom-attributes header.
            attributesConfig.customAttributesLabel?.let { customLabel ->
                val customFormattedLabel = customLabel.camelCaseToLabel()
                // Entries are sorted by key, and only String or Number values qualify.
                val customAttrList = additionalAttributes.filter { !excludedAttributes.contains(it.key) && (it.value is String || it.value is Number) }.toSortedMap().map { entry ->
                    TraceAttributeItem(false, customFormattedLabel, entry.key, entry.value.toString())
                }
                if (customAttrList.isNotEmpty()) {
                    attributeItems[ListHeader(customLabel, customLabel)] = customAttrList
                }
            }

            traceSummary = TraceDetailScreenData(
                "Http error",
                StackTraceType.http_error,
                summaryItems,
                stackTraceItems,
                attributeItems,
            )
        }

        // traceSummary is null only after a failed fetch, so the stored cause is returned; the
        // generic exception covers a missing cause.
        return traceSummary?.let {
            Result.success(it)
        } ?: Result.failure(exception ?: Exception("failed to fetch data from server"))
    }

}
