/*
 * Builds the detail-screen data for one handled mobile exception occurrence. It reads the
 * exceptionLocation value from the filters parsed out of owner.title and takes the account id from
 * the entity GUID, falling back to the current account. It then fetches the trace through
 * owner.entityDao for the given duration. On success the returned map becomes stack lines (summary
 * message first, then one line per frame, formatted by stack trace type), summary items filled
 * from the map, and attribute groups from owner.attributesConfig, with ungrouped leftovers under
 * the custom label. A failed fetch returns its own exception; otherwise a generic exception is
 * used.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.data.entity.model.mobile.Stack
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import format.TimeFormatter
import java.math.BigInteger
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceDetailScreenData
import app.errors.model.TraceStackItem
import analytics.AnalyticsEvents as AnalyticsEvent

class MobileHexTraceDataFunction(private val owner: MobileHexTraceConfig) : suspend (NRTime) -> Result<TraceDetailScreenData> {
    override suspend operator fun invoke(duration: NRTime): Result<TraceDetailScreenData> {
        tracking.recordEvent(AnalyticsEvent.MOBILE_DETAIL_HANDLED_EXCEPTION_DETAIL_VIEW)
        val parsedData = NrqlFilter.parseFilters(owner.title)
        val parsedExceptionName = parsedData.firstOrNull { it.attribute?.key == "exceptionLocation" }
        val appIdFromFilter = parsedData.firstOrNull { it.attribute?.key == "appId" }
        val parsedInterval = parsedData.firstOrNull { it.attribute?.key == "time" }
        var traceSummary: TraceDetailScreenData? = null
        var exception: Throwable? = null

        // Empty when no exceptionLocation filter exists or it has no values; the empty string is
        // passed to the query unchanged.
        val exceptionLocation =  parsedExceptionName?.values?.firstOrNull() ?: ""

        // The GUID's account segment is used only if it parses as a Long; otherwise the current
        // account's id is used.
        val accountIdFromGuid = GuidUtil.getAccountIdFromGuid(owner.entityId)?.toLongOrNull()
            ?: owner.accountProvider.getCurrentAccount()!!.id

        // The time window gets " AGO" appended, so if displayString() returns "1 HOUR" the
        // argument is "1 HOUR AGO".
        val result = owner.entityDao.getMobileHexTrace(
            accountIdFromGuid,
            owner.entityId,
            exceptionLocation,
            (duration.duration.displayString() + " AGO")
        )
        // The failure cause is kept so the final Result can pass it through instead of the generic
        // exception.
        result.onFailure { exception = it }

        if (result.isSuccess) {
            val (stackTraceType, data) = result.getOrThrow()
            // A missing or non-list value yields null, so no frame lines are added.
            val stackTraceList: List<Stack>? = data["stackTrace"] as? List<Stack>
            val summaryItems = mutableListOf<TraceSummaryItem>()
            val stackTraceItems = mutableListOf<TraceStackItem>()
            val attributeItems = mutableMapOf<ListHeader, List<TraceAttributeItem>>()
            val consolidatedData = data.toMutableMap()

            val summaryMessage = consolidatedData["summaryMessage"] as? String
            // The summary message, when present, is always the first stack line and is never
            // marked as crashed.
            summaryMessage?.let { stackTraceItems.add(TraceStackItem(false, it, false)) }

            stackTraceList?.forEach { stackEntry ->
                if (stackTraceType == StackTraceType.ios) {
                    // Only the last path component is kept, e.g. "/a/b/libfoo.dylib" becomes
                    // "libfoo.dylib".
                    val libraryName = when {
                        stackEntry.libraryName != null -> stackEntry.libraryName?.substringAfterLast("/")
                        else -> "N/A"
                    }
                    var symbol = ""
                    if ((stackEntry.lineNumber ?: 0) > 0) {
                        symbol += "${stackEntry.fileName} line ${stackEntry.lineNumber} in "
                    }
                    symbol += libraryName
                    val symbolName = stackEntry.symbolInfo?.get("symbolName") as? String
                    var instructionPointer = ""
                    if (symbolName == null) {
                        //If we're here, the symbolName was not found
                        //Either it's missing or it couldn't be symbolicated
                        //We will calculate what instruction we crashed
                        var offset = 0
                        val libraryStartAddress = stackEntry.libraryStartAddr ?: "N/A"
                        val crashPointer = stackEntry.instructionPointer ?: "0"
                        // "N/A" and "0" are the defaults set above for missing values; a missing
                        // start address or pointer both produce the same message.
                        if (libraryStartAddress != "N/A") {
                            // Addresses are hex strings, and their first two characters are
                            // dropped before parsing. Start "0x1000" and pointer "0x1010" give
                            // offset 16 and the text "0x1000 + 16".
                            val startAddress = BigInteger(libraryStartAddress.substring(2), 16)
                            if (crashPointer != "0") {
                                val instructionCounter = BigInteger(crashPointer.substring(2), 16)
                                offset = instructionCounter.subtract(startAddress).toInt()
                                instructionPointer += "${stackEntry.libraryStartAddr} + $offset"
                            } else {
                                instructionPointer += "We were unable to symbolicate this stack frame because of missing library information."
                            }
                        } else {
                            instructionPointer += "We were unable to symbolicate this stack frame because of missing library information."
                        }
                    } else {
                        instructionPointer += symbolName
                    }
                    // The location part and the symbol or offset text are joined with a newline
                    // into one stack item; a null crashed flag counts as false.
                    symbol += " \n $instructionPointer"
                    stackTraceItems.add(
                        TraceStackItem(false, symbol, stackEntry.crashed ?: false)
                    )
                } else {
                    var stackString = "${stackEntry.fileName ?: ""}"
                    stackString += " ${if (!stackEntry.fileName.isNullOrEmpty() && stackEntry.lineNumber != null) "line" else ""}"
                    stackString += " ${stackEntry.lineNumber ?: ""}"
                    stackString += " in ${stackEntry.className}.${stackEntry.methodName}()"
                    stackTraceItems.add(
                        TraceStackItem(false, stackString, stackEntry.crashed ?: false)
                    )
                }
            }

            // Summary items belong to owner and are changed in place. An item whose key is absent
            // keeps whatever value it already had, but it is still listed.
            owner.summaryItems.forEach { item ->
                if (consolidatedData.containsKey(item.attributeName)) {
                    if (item.attributeName == "timestamp") {
                        // The timestamp is formatted only when stored as a Double; any other type
                        // leaves the item's value untouched.
                        val timeStamp = consolidatedData[item.attributeName] as? Double
                        timeStamp?.let {
                            item.value = TimeFormatter.getFormattedDateFromLongTimestamp(
                                it.toLong(), "MMM d h:mm a"
                            )
                        }
                    } else {
                        // A key present with a null value shows "N/A".
                        item.value = consolidatedData[item.attributeName]?.toString() ?: "N/A"
                    }
                }
                summaryItems.add(item)
            }

            // Null values are dropped here, so they appear in no attribute group.
            val additionalAttributes = consolidatedData.filterNotNullValues()

            val attributesConfig = owner.attributesConfig
            //Local copy of excluded attributes; binned attributes are added to it
            val excludedAttributes = owner.attributesConfig.excludeAttributes?.toMutableSet() ?: mutableSetOf()
            val mappedData = attributesConfig.headersAndAttributes
            // Each configured header except the custom label gets an entry, even an empty one.
            // Keys placed here are added to excludedAttributes, so this loop must run before the
            // custom list is built to avoid listing them twice.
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
                // Entries are sorted by key. Values that are neither String nor Number, such as
                // the stackTrace list, are left out.
                val customAttrList = additionalAttributes.filter { !excludedAttributes.contains(it.key) && (it.value is String || it.value is Number) }.toSortedMap().map { entry ->
                    TraceAttributeItem(false, customFormattedLabel, entry.key, entry.value.toString())
                }
                // The custom group is added only when it has at least one entry.
                if (customAttrList.isNotEmpty()) {
                    attributeItems[ListHeader(customLabel, customLabel)] = customAttrList
                }
            }
            // The title is fixed, while the stack trace type comes from the DAO result and drives
            // the frame formatting above.
            traceSummary = TraceDetailScreenData(
                "Mobile exception occurrence",
                stackTraceType,
                summaryItems,
                stackTraceItems,
                attributeItems,
            )
        }

        // traceSummary stays null only when the fetch failed, in which case the stored exception
        // is returned.
        return traceSummary?.let {
            Result.success(it)
        } ?: Result.failure(exception ?: Exception("failed to fetch data from server"))
    }

}
