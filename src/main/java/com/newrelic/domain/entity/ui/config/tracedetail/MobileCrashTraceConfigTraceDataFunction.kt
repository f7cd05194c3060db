/*
 * Builds the crash-detail screen for a mobile crash: it reads occurrence, fingerprint and app ids
 * from filters parsed out of the owner's title, fetches the crash trace through the owner's entity
 * DAO for the last seven days, and turns the response into summary, stack and attribute lists.
 * Stack lines come first from the summary message, then from each thread's frames; iOS frames are
 * matched to the library list by base address. Summary items are the owner's own item objects,
 * updated in place from the payload. Attributes are grouped under the configured headers, and
 * leftover plain values go under the custom header.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import tracking.Analytics
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.data.entity.model.mobile.MobileCrashResponse
import com.newrelic.data.entity.model.mobile.Stack
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import format.TimeFormatter
import java.math.BigInteger
import java.util.TreeMap
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceDetailScreenData
import app.errors.model.TraceStackItem
import analytics.AnalyticsEvents

/**
 * Implements a suspend function type, so callers invoke an instance directly with an NRTime to get
 * the screen data or a failure.
 */
class MobileCrashTraceConfigTraceDataFunction(private val owner: MobileCrashTraceConfig) : suspend (NRTime) -> Result<TraceDetailScreenData> {

    override suspend operator fun invoke(timeInput: NRTime): Result<TraceDetailScreenData> {
        Analytics.recordEvent(AnalyticsEvents.MOBILE_DETAIL_CRASH_DETAIL_VIEW)
        val filters = NrqlFilter.parseFilters(
            owner.title
        )
        // When a key appears in several filters, only the first match is used; a missing filter
        // becomes an empty string in the fetch below.
        val occurrenceId = filters.firstOrNull { it.attribute?.key == "occurrenceId" }
        val fingerPrint = filters.firstOrNull { it.attribute?.key == "fingerprint" }
        val appId = filters.firstOrNull { it.attribute?.key == "appId" }
        // This overwrites the duration on the caller's NRTime object, so the fetch always uses the
        // last seven days whatever the caller passed.
        timeInput.duration = NRTime.Duration.Last7Days

        // If the guid yields no numeric account id, the current account's id is used instead.
        val accountId = GuidUtil.getAccountIdFromGuid(owner.entityId)

        val resultEntityData = owner.entityDao.getMobileCrashTrace(
            accountId?.toLongOrNull() ?: owner.accountProvider.getCurrentAccount()!!.id,
            appId?.values?.firstOrNull() ?: "",
            fingerPrint?.values?.firstOrNull() ?: "",
            occurrenceId?.values?.firstOrNull() ?: "",
            timeInput.duration.displayString()
        )

        // The pair holds the stack trace type and the payload map; a failed fetch is returned as
        // is, or as a generic exception if it carries none.
        val (map, list) = resultEntityData.getOrNull() ?: return Result.failure(
            resultEntityData.exceptionOrNull() ?: Exception("failed to fetch data from server")
        )

        // If the value under "stackTrace" is missing or of another type, this is null and no
        // thread lines are added.
        val mobileCrashResponse = list["stackTrace"] as? MobileCrashResponse

        val summaryItems: ArrayList<TraceSummaryItem> = ArrayList()
        val stackItems: ArrayList<TraceStackItem> = ArrayList()
        val attributeItemsMap: MutableMap<ListHeader, List<TraceAttributeItem>> = mutableMapOf()

        // The copy keeps the payload's insertion order for the lookups below.
        val payload = LinkedHashMap(list)

        val summaryMessage = payload["summaryMessage"] as String?
        if (summaryMessage != null) {
            if (map == StackTraceType.android) {
                // For example, "java.lang.Foo label=bar class=Baz" gives "Exception =
                // java.lang.Foo ", "Label = bar " and "Class = Baz".
                if (summaryMessage.contains("label=") && summaryMessage.contains("class=")) {
                    val label = summaryMessage.substringAfter("label=")
                    val labelString = label.substringBefore("class=")
                    stackItems.add(
                        TraceStackItem(false, "Exception = ${summaryMessage.substringBefore("label=")}", false)
                    )
                    stackItems.add(
                        TraceStackItem(false, "Label = ${labelString}", false)
                    )
                    stackItems.add(
                        TraceStackItem(false, "Class = ${summaryMessage.substringAfter("class=")}", false)
                    )
                } else {
                    // Without both markers, every "="-separated piece becomes its own line, so
                    // "a=b" gives "a" and "b".
                    summaryMessage.split("=").forEach {
                        val stackItem = TraceStackItem(false, it, false)
                        stackItems.add(stackItem)
                    }
                }
            } else {
                val stackItem = TraceStackItem(false, "Exception = $summaryMessage", false)
                stackItems.add(stackItem)
            }
        }

        // If several libraries share a base address, the last one in the list wins.
        val libraryMap = mobileCrashResponse?.libraries?.associateBy { it?.baseAddress }

        val threadData = mobileCrashResponse?.thread_data

        threadData?.forEachIndexed { index, threadDatum ->
            // every thread after the first one is marked as secondary
            val isSecondaryThread = index > 0
            val stackList: List<Stack?> = threadDatum?.stack ?: emptyList()
            if (stackList.isNotEmpty()) {
                // A missing thread number or id leaves a blank in the label rather than dropping
                // the header line.
                val label = "Thread ${threadDatum?.threadNumber ?: ""} ${threadDatum?.threadId ?: ""}"
                val item = TraceStackItem(isSecondaryThread, label, false)
                stackItems.add(item)

                stackList.filterNotNull().forEach { stack ->
                    val stackObjectLabel = if (map == StackTraceType.ios) {
                        val imageName = libraryMap?.get(stack.libraryStartAddr)?.imageName?.let {
                            // Keeps only the text after the last slash, or the whole name if there
                            // is no slash.
                            it.substringAfterLast("/", it)
                        }
                        var finalComment = imageName

                        val fileNameLineNumber = stack.lineNumber
                        if ((fileNameLineNumber ?: 0) > 0) {
                            finalComment =
                                (stack.fileName + " line " + stack.lineNumber + " in " + finalComment)
                        }

                        // A symbol name from symbolInfo is preferred; without one, the frame is
                        // shown as an offset from its library's start address.
                        val symbolName = stack.symbolInfo?.get("symbolName") as? String
                            ?: run {
                                val libraryStartAddr = stack.libraryStartAddr ?: "N/A"
                                val finalSymbolInfo = if (libraryStartAddr != "N/A") {
                                    // The first two characters are dropped before parsing as hex.
                                    // For example, library "0x1000" and pointer "0x1010" give
                                    // "0x1000 + 16".
                                    val libraryAddressVal = BigInteger(
                                        libraryStartAddr.substring(2),
                                        16
                                    )
                                    val instructionPointer = stack.instructionPointer ?: "0"
                                    if (instructionPointer != "0") {
                                        val ip = BigInteger(
                                            instructionPointer.substring(2),
                                            16
                                        )
                                        "${libraryStartAddr} + ${ip.subtract(libraryAddressVal).toInt()}"
                                    } else {
                                        "We were unable to symbolicate this stack frame because of missing library information."
                                    }
                                } else {
                                    "We were unable to symbolicate this stack frame because of missing library information."
                                }
                                finalSymbolInfo
                            }
                        finalComment = "$finalComment \n $symbolName"
                        TraceStackItem(isSecondaryThread, finalComment, stack.crashed ?: false)
                    } else {
                        val fileName = stack.fileName ?: ""
                        // The word "line" appears only when there is both a non-empty file name
                        // and a line number.
                        val lineNo = if (stack.fileName?.isNotEmpty() == true && stack.lineNumber != null) "line" else ""
                        val lineNumber = stack.lineNumber ?: ""
                        val className = stack.className
                        val method = stack.methodName
                        val text = "$fileName $lineNo $lineNumber in $className.$method()"
                        TraceStackItem(isSecondaryThread, text, stack.crashed ?: false)
                    }
                    stackItems.add(stackObjectLabel)
                }
            }
        }

        // Add summary items
        owner.summaryItems.map { item ->
            item.apply {
                // Items whose attribute is absent from the payload keep the value they already
                // had.
                if (payload.containsKey(item.attributeName)) {
                    // A timestamp is formatted only if it arrives as a Double; otherwise the item
                    // is left unchanged.
                    if (item.attributeName == "timestamp") {
                        payload[item.attributeName].let {
                            (it as? Double)?.toLong()?.let {
                                item.value = TimeFormatter.format(it, "MMM d h:mm a")
                            }
                        }
                    } else {
                        item.value = payload[item.attributeName]?.toString() ?: "N/A"
                    }
                }
            }
        }.forEach {
            summaryItems.add(it)
        }

        // add attribute items
        val mapped = payload.filterNotNullValues()
        val attributesConfig = owner.attributesConfig
        // The exclusion set starts from the config and grows with every key placed under a header,
        // so the custom section below shows no key twice.
        val excludedKeys = attributesConfig.excludeAttributes?.toMutableSet() ?: mutableSetOf()
        attributesConfig.headersAndAttributes
            .filter { it.key != attributesConfig.customAttributesLabel }
            .forEach { (key, attributeNames) ->
                val attributes = mutableListOf<TraceAttributeItem>()
                if (!attributeNames.isNullOrEmpty()) {
                    val label = key.camelCaseToLabel()
                    // The TreeMap sorts each header's attributes by key.
                    val map = TreeMap(mapped.filter { it.key in attributeNames })
                    map.forEach {
                        excludedKeys.add(it.key)
                        val attributeItem = TraceAttributeItem(false, label, it.key, it.value.toString())
                        attributes.add(attributeItem)
                    }
                }
                // A header is still added when none of its attributes are present, with an empty
                // list.
                val header = ListHeader(key, key).also {
                    attributeItemsMap[it] = attributes
                }

            }
        attributesConfig.customAttributesLabel?.let { customKey ->
            val customLabel = customKey.camelCaseToLabel()
            // The custom section takes only String or Number values not already shown or excluded,
            // sorted by key.
            val customAttributes = TreeMap(mapped.filter { it.key !in excludedKeys && (it.value is String || it.value is Number) }).map {
                TraceAttributeItem(false, customLabel, it.key, it.value.toString())
            }
            // The custom header is left out entirely when it has nothing to show.
            if (customAttributes.isNotEmpty()) {
                attributeItemsMap[ListHeader(customKey, customKey)] = customAttributes
            }
        }

        // The screen's title is fixed, and the stack trace type from the fetch is passed along
        // with the three lists.
        return Result.success(
            TraceDetailScreenData(
                "Crash detail",
                map,
                summaryItems,
                stackItems,
                attributeItemsMap
            )
        )
    }
}
