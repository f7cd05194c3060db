/*
 * Builds the JavaScript error trace detail screen for one entity. It records an analytics event,
 * fetches a trace's attributes for the error message named in the owner's title, and turns them
 * into summary rows, attribute groups under configured headers, stack trace lines and a custom
 * attribute group. The owner supplies the title, entity id, DAO, account provider, summary items
 * and attribute config. Header groups must be built before the custom group, because they fill the
 * exclude set that keeps an attribute out of the custom group.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import format.TimeFormatter
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceDetailScreenData
import app.errors.model.TraceStackItem
import tracking.Analytics
import java.util.TreeMap

class TraceDataFunction(private val owner: BrowserJSErrorTraceConfig) : suspend (NRTime) -> Result<TraceDetailScreenData> {
    override suspend operator fun invoke(time: NRTime): Result<TraceDetailScreenData> {
        Analytics.recordEvent(AnalyticsEvents.BROWSER_DETAIL_JS_ERROR_DETAIL_VIEW)
        var exception: Throwable? = null
        var result: TraceDetailScreenData? = null

        // Only the first filter keyed on "message" is used, and only its first value; with no such
        // filter the DAO gets an empty message.
        val filter = NrqlFilter.parseFilters(owner.title).firstOrNull { it.attribute?.key == "message" }
        val messageFilter = filter?.values?.firstOrNull() ?: ""

        // the lookup always covers the last 7 days, whatever time is passed in
        val dataResult = owner.entityDao.getJsErrorTrace(
            GuidUtil.getAccountIdFromGuid(owner.entityId)?.toLongOrNull()
                ?: owner.accountProvider.getCurrentAccount()!!.id,
            owner.entityId,
            messageFilter,
            "7 days",
        )

        // Kept so that the failure path at the end can return the DAO's own error rather than the
        // generic one.
        exception = dataResult.exceptionOrNull()

        if (dataResult.isSuccess) {
            // The second element of the DAO result is read as a map from attribute name to value.
            val traceAttributes = dataResult.getOrThrow().second
            val summaryItems: MutableList<TraceSummaryItem> = mutableListOf()
            val stackTraceItems: MutableList<TraceStackItem> = mutableListOf()
            val headersAndAttributesItems = mutableMapOf<ListHeader, List<TraceAttributeItem>>()

            // summary items
            owner.summaryItems.forEach { summaryItem ->
                if (traceAttributes.containsKey(summaryItem.attributeName)) {
                    // The timestamp is only formatted when stored as a Double; any other type
                    // leaves the item's value as it was.
                    if (summaryItem.attributeName == "timestamp") {
                        (traceAttributes[summaryItem.attributeName] as? Double)?.toLong()?.let { timeStamp ->
                            summaryItem.value = TimeFormatter.format(timeStamp, "MMM d h:mm a")
                        }
                    } else {
                        // A key that is present but holds null shows as "N/A".
                        summaryItem.value = traceAttributes[summaryItem.attributeName]?.toString() ?: "N/A"
                    }
                }
                // Each configured item is added even when its attribute is absent, and the items
                // are the owner's own objects, so values set here stay on them.
                summaryItems.add(summaryItem)
            }

            // keep only the attributes with non null values.
            val valuesMap = traceAttributes.filterNotNullValues()

            val attributesCfg = owner.attributesConfig
            // Copied into a mutable set so claimed keys can be added without changing the config.
            val excludeAttributes = attributesCfg.excludeAttributes?.toMutableSet() ?: mutableSetOf()

            // headers and attributes
            attributesCfg.headersAndAttributes.keys.filter { it != attributesCfg.customAttributesLabel }.toSet().forEach { header ->
                val attributesList: MutableList<TraceAttributeItem> = mutableListOf()
                attributesCfg.headersAndAttributes[header]?.let { attributeList ->
                    if (attributeList.isNotEmpty()) {
                        val headerLabel = header.camelCaseToLabel()

                        // The TreeMap orders a header's rows by attribute name, and only non-null
                        // values whose key is listed for that header are kept.
                        val newAttributes = TreeMap<String, Any>(valuesMap.filterKeys { it in attributeList })

                        newAttributes.entries.forEach {
                            excludeAttributes.add(it.key)
                            attributesList.add(
                                TraceAttributeItem(
                                    false,
                                    headerLabel,
                                    it.key,
                                    it.value.toString(),
                                ),
                            )
                        }
                    }
                }
                // Every header gets an entry, even when nothing matched, so it can show with no
                // rows.
                headersAndAttributesItems[ListHeader(header, header)] = attributesList
            }

            // stacktrace items
            val data = traceAttributes["stackTrace"] as? String
            // A missing, non-string or empty stack trace leaves the list empty; "a\nb" gives two
            // rows.
            if (data?.isNotEmpty() == true) {
                val formattedStackTrace = data.split("\n").map { TraceStackItem(false, it, false) }
                stackTraceItems.addAll(formattedStackTrace)
            }

            // user attributes
            val newUserAttributes = TreeMap<String, Any>(
                valuesMap.filterKeys {
                    // Only String or Number values are kept, and only if no header claimed them,
                    // the config does not exclude them and the name does not start with "nr.".
                    it !in excludeAttributes && !it.startsWith("nr.") && (valuesMap[it] is String || valuesMap[it] is Number)
                },
            )
            if (newUserAttributes.isNotEmpty()) {
                val customItems = mutableListOf<TraceAttributeItem>()
                // With no configured label, the group is titled "Custom".
                val customAttributesLabel = attributesCfg.customAttributesLabel?.camelCaseToLabel() ?: "Custom"
                newUserAttributes.entries.forEach { entry ->
                    excludeAttributes.add(entry.key)
                    customItems.add(TraceAttributeItem(false, customAttributesLabel, entry.key, entry.value?.toString() ?: "N/A"))
                }
                headersAndAttributesItems[ListHeader(customAttributesLabel, customAttributesLabel)] = customItems
            }

            result = TraceDetailScreenData(
                "Js error",
                StackTraceType.javascript,
                summaryItems,
                stackTraceItems,
                headersAndAttributesItems,
            )
        }

        // The result is null only when the fetch failed, so the DAO's exception is returned when
        // it has one.
        if (result == null) {
            return Result.failure(exception ?: Exception("failed to fetch data from server"))
        }

        return Result.success(result)
    }
}
