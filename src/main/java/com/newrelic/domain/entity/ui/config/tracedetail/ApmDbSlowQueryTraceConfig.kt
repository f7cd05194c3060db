/*
 * Holds the setup for a slow database query trace screen and turns a raw attribute map into that
 * screen's data. The screen gets its analytics event from getState, its tab labels from getExtras
 * and its loader from getTraceDataFunction. buildTraceData then fills three parts: the summary
 * rows, the stack lines and the grouped analysis rows. Summary items are shared instances whose
 * values are set in place on each call.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.model.EntityErrorInstanceDetailTab
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import com.newrelic.domain.entity.ui.provider.AttributeGroupProvider
import format.TimeFormatter
import app.ui.model.UiModel
import com.newrelic.common.date.NRTime
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceDetailScreenData
import app.errors.model.TraceStackItem

class ApmDbSlowQueryTraceConfig(
    val entityGuid: String,
    val entityId: String?,
    val filterSetCondition: String?,
    val accountProvider: AccountProvider,
    val entityDao: EntityTraceDao,
) : UiModel() {

    private val summaryConfig =
        AnalyticsEvents.APM_DETAIL_DATABASE_SLOW_QUERY

    /**
     * List order is display order, and the third argument is the key looked up in the trace
     * attributes. These items are mutated and returned as they are, so a value set by an earlier
     * call stays when a later map lacks that key.
     */
    private val summaryItems = listOf(
        TraceSummaryItem("time", R.drawable.ic_time, "timestampPretty"),
        TraceSummaryItem("database operation", R.drawable.ic_info, "db_op",),
        TraceSummaryItem("duration", R.drawable.ic_duration, "duration",),
        TraceSummaryItem("database name", R.drawable.ic_stack, "name"),
        TraceSummaryItem("database instance", R.drawable.ic_cassandra, "instance"),
        TraceSummaryItem("transaction", R.drawable.ic_cassandra, "transation"),
        TraceSummaryItem("query", R.drawable.ic_description, "query"),
    )

    init {
        // Copy of the attribute groups; the copy itself is not used here.
        LinkedHashMap(AttributeGroupProvider.attributeGroups)
    }

    /**
     * The ATTRIBUTES tab is titled with the analysis string, which matches the analysis groups
     * that buildTraceData puts in the attributes map.
     */
    private val tabTitles = mapOf(
        EntityErrorInstanceDetailTab.OVERVIEW to R.string.overview,
        EntityErrorInstanceDetailTab.STACKTRACE to R.string.tab_stacktrace,
        EntityErrorInstanceDetailTab.ATTRIBUTES to R.string.analysis,
    )

    @Suppress("UNCHECKED_CAST")
    override fun getTraceDataFunction(): Function2<*, *, *> {
        // A one-parameter suspend lambda is a Function2 at runtime, taking the time and a
        // Continuation. That is why the unchecked cast to the untyped Function2 works.
        val function: suspend (NRTime) -> Result<TraceDetailScreenData> = { time -> traceData(time) }
        return function as Function2<*, *, *>
    }


    override fun getState(): MobileBreadcrumb {
        return summaryConfig
    }

    override fun getExtras(): Map<EntityErrorInstanceDetailTab, Int> {
        return tabTitles
    }

    // Builds the screen data from the raw trace attributes.
    internal fun buildTraceData(
        traceAttributes: Map<String, Any?>,
        traceType: StackTraceType
    ): TraceDetailScreenData {
        val updatedSummaryItems = mutableListOf<TraceSummaryItem>()
        val traceContent = mutableListOf<TraceStackItem>()
        val attributes = mutableMapOf<ListHeader, List<TraceAttributeItem>>()

        // Every summary item is added whether or not its key is present, and an absent key leaves
        // the item's value unchanged.
        summaryItems.forEach { item ->
            if (traceAttributes.containsKey(item.attributeName)) {

                when (item.attributeName) {
                    "timestamp" -> {
                        // Processing timestamp stuff
                        val timeStampAttr = traceAttributes[item.attributeName] as? Double
                        // The value is only set when the attribute is a Double; any other type
                        // leaves it unchanged.
                        timeStampAttr?.toLong()?.let {
                            item.value = TimeFormatter.formatTimestamp(it, "MMM d h:mm a")
                        }
                    }

                    else -> {
                        // Processing general stuff
                        item.value = traceAttributes[item.attributeName]?.toString() ?: "N/A"
                    }
                }
            }
            updatedSummaryItems.add(item)

        }

        val errorMessage = traceAttributes["errorMessage"] as? String
        val stackTraceNoFrameworks = traceAttributes["stackTraceNoFrameWork"] as? List<String>
        // Processing the stack trace if available
        val stacktrace = traceAttributes["stackTrace"] as? List<String?>
        // With a null or empty stack trace, nothing goes to traceContent, not even the error
        // message.
        if (!stacktrace.isNullOrEmpty()) {
            val traceChain: MutableList<TraceStackItem> = mutableListOf()
            // The error message heads the stack lines
            errorMessage?.let {
                // Inserting at index 0 of the new, empty list puts the message first, ahead of the
                // stack lines.
                traceChain.add(0, TraceStackItem(label = errorMessage))
            }

            // Lines found in the no-framework list count as app code. For example, stack
            // ["a","b",null] with list ["b"] gives a (framework) and b (not), and the null is
            // dropped. Without that list, every line is marked framework.
            if (!stackTraceNoFrameworks.isNullOrEmpty()) {
                traceChain.addAll(stacktrace
                    .filterNotNull()
                    .map { line ->
                        TraceStackItem(isFramework = stackTraceNoFrameworks.contains(line).not(), label = line)
                    })
            } else {
                traceChain.addAll(stacktrace
                    .filterNotNull()
                    .map { line ->
                        TraceStackItem(isFramework = true, label = line)
                    })
            }
            traceContent.addAll(traceChain)
        }

        val analysis = traceAttributes["analysis"] as? Map<String, List<String>>
        analysis?.let {
            analysis.forEach { entry ->
                val traceAttributeItems = mutableListOf<TraceAttributeItem>()
                val listLabel = entry.key.camelCaseToLabel()

                entry.value.forEach { value ->
                    if (value.contains("|")) {
                        val items = value.split("|")
                        // Given "Seq Scan|users|full^orders|idx", the split yields four parts, so
                        // it emits "Seq Scan :" and then indented rows users/full and orders/idx.
                        // A value such as "rows|42" has only two parts and becomes ("rows","42"),
                        // and any parts past the second are dropped.
                        if (items.size > 2 && value.contains("^")) {
                            val property = value.substringBefore("|", value)
                            val statements = value.substringAfter("|").split("^")
                            if (statements.isNotEmpty()) {
                                traceAttributeItems.add(
                                    TraceAttributeItem(
                                        "${property.trim()} :",
                                        ""
                                    ),
                                )
                            }
                            statements.forEach { sm ->
                                val tableName = sm.substringBefore("|", sm).trim()
                                // A statement without "|" shows the same text as both table name
                                // and detail.
                                val tableDetail = sm.substringAfter("|").trim()
                                traceAttributeItems.add(
                                    TraceAttributeItem(
                                        "   ".plus(tableName),
                                        "   ".plus(tableDetail)
                                    ),
                                )
                            }
                        } else {
                            traceAttributeItems.add(
                                TraceAttributeItem(
                                    items.getOrNull(0)?.trim() ?: "",
                                    items.getOrNull(1)?.trim() ?: ""
                                ),

                                )
                        }

                    } else {
                        // A value without "|" becomes the label, with an empty value.
                        traceAttributeItems.add(TraceAttributeItem(value, ""))
                    }
                }
                val attributeHeader =
                    ListHeader(listLabel, entry.key)
                // Groups keep the iteration order of the analysis map.
                attributes.put(attributeHeader, traceAttributeItems)
            }
        }
        return TraceDetailScreenData(
            "Slow query trace",
            traceType, updatedSummaryItems, traceContent, attributes
        )

    }
}
