package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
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

/**
 * Error trace screen. Attributes are split into the configured groups, plus one custom section for
 * the rest.
 */
class ApmErrorTraceConfig(
    val entityGuid: String,
    val traceId: String?,
    val filters: String?,
    val accountProvider: AccountProvider,
    val entityDao: EntityTraceDao
) : UiModel() {
    private val summaryConfig =
        AnalyticsEvents.APM_DETAIL_ERROR_TRACE_DETAIL_VIEW


    /**
     * Items are changed in place and reused, so values from an earlier load stay when a key is
     * missing later.
     */
    private val summaryItems = listOf(
        TraceSummaryItem("time", R.drawable.ic_time, "timestampPretty"),
        TraceSummaryItem("error class", R.drawable.ic_error_class, "secondValue"),
        TraceSummaryItem("transaction name", R.drawable.ic_transaction, "transaction_name"),
        TraceSummaryItem("url", R.drawable.ic_trusted, "url"),
        TraceSummaryItem("host", R.drawable.ic_host, "host"),
        TraceSummaryItem("error message", R.drawable.ic_error_message, "message")

    )

    /**
     * A shallow copy taken when this config is built. Later changes to
     * AttributeGroupProvider.attributeGroups are not seen here.
     */
    private val attributesConfig: AttributesAdapterConfig =
        AttributesAdapterConfig(LinkedHashMap(AttributeGroupProvider.attributeGroups))

    private val tabTitles = mapOf(
        EntityErrorInstanceDetailTab.OVERVIEW to R.string.overview,
        EntityErrorInstanceDetailTab.STACKTRACE to R.string.tab_stacktrace,
        EntityErrorInstanceDetailTab.ATTRIBUTES to R.string.attributes
    )

    override fun getState(): MobileBreadcrumb {
        return summaryConfig
    }

    /**
     * The trace is read by [traceData] for the time range the screen passes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTraceDataFunction(): Function2<*, *, *> {
        val function: suspend (NRTime) -> Result<TraceDetailScreenData> = { time -> traceData(time) }
        return function as Function2<*, *, *>
    }


    override fun getExtras(): Map<EntityErrorInstanceDetailTab, Int> {
        return tabTitles
    }

    // Builds the screen data from the raw trace attributes.
    internal fun buildTraceData(
        traceAttributes: Map<String, Any?>,
        traceType: StackTraceType,
    ): TraceDetailScreenData {
        val updatedSummaryItems = mutableListOf<TraceSummaryItem>()
        val traceContent = mutableListOf<TraceStackItem>()
        val attributes = mutableMapOf<ListHeader, List<TraceAttributeItem>>()

        summaryItems.forEach { entityConfigItem ->
            if (traceAttributes.containsKey(entityConfigItem.attributeName)) {
                when (entityConfigItem.attributeName) {
                    "timestamp" -> {
                        // Processing timestamp stuff
                        val timeStampAttr = traceAttributes[entityConfigItem.attributeName] as? Double
                        timeStampAttr?.toLong()?.let {
                            entityConfigItem.value = TimeFormatter.formatTimestamp(it, "MMM d h:mm a")
                        }
                    }

                    else -> {

                        // Processing general stuff
                        entityConfigItem.value =
                            traceAttributes[entityConfigItem.attributeName]?.toString() ?: "N/A"
                    }
                }
            }
            updatedSummaryItems.add(entityConfigItem)
        }

        val errorMessage = traceAttributes["errorMessage"] as? String
        // as? only checks for a List; element types are not checked.
        val stackTraceNoFrameworks = traceAttributes["stackTraceNoFrameWork"] as? List<String>
        // Processing the stack trace if available
        val stacktrace = traceAttributes["stackTrace"] as? List<String?>
        // Without stack lines the error message is not shown either.
        if (!stacktrace.isNullOrEmpty()) {
            val traceChain: MutableList<TraceStackItem> = mutableListOf()
            // The error message heads the stack lines
            errorMessage?.let {
                traceChain.add(0, TraceStackItem(label = errorMessage))
            }

            // The third argument is true for lines not matched exactly in stackTraceNoFrameWork.
            if (!stackTraceNoFrameworks.isNullOrEmpty()) {
                traceChain.addAll(stacktrace
                    .filterNotNull()
                    .map { line ->
                        TraceStackItem(
                            isFramework = stackTraceNoFrameworks.contains(line).not(),
                            label = line
                        )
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

        //Add the element to exclude before processing data
        val dataPointsToRemove: MutableSet<String> =
            attributesConfig.excludeAttributes?.toMutableSet() ?: LinkedHashSet()
        val attributeGroups = attributesConfig.headersAndAttributes

        // Named groups do not consult dataPointsToRemove. A key listed in two groups shows in
        // both, and an excluded key still shows if a group lists it. Excludes affect only the
        // custom section.
        attributeGroups.keys
            .filter { it != attributesConfig.customAttributesLabel } // The label will contain the attributes that are not in any specific data attribute and will get processed later.
            .toSet()
            .forEach { groupLabel ->

                //get the list of attributes data point for the current VIEW label in the collapsible group.
                val associatedDataPoints = attributeGroups[groupLabel]
                // A group with keys but no matching attributes still gets an empty section.
                if (!associatedDataPoints.isNullOrEmpty()) {
                    val traceAttributeItems = mutableListOf<TraceAttributeItem>()
                    val listLabel: String = groupLabel.camelCaseToLabel()

                    //Start processing data attributes
                    val valuePairs = traceAttributes
                        .filterNotNullValues().filter { item ->

                            //get the matching attributes and filter out the ones not to process
                            associatedDataPoints.contains(item.key)
                        }

                    // Rows are ordered by key in natural String order, which is case-sensitive
                    // with uppercase before lowercase.
                    valuePairs.toSortedMap().forEach { (rawKey, rawValue) ->

                        //We will make sure that we only attach the counterpart of the selected attributes
                        dataPointsToRemove.add(rawKey)
                        traceAttributeItems.add(
                            TraceAttributeItem(
                                headerLabel = listLabel,
                                attributeLabel = rawKey,
                                attributeVal = rawValue.toString()
                            )
                        )
                    }

                    //Insert the new label associated to the data points only.
                    attributes[ListHeader(listLabel, groupLabel)] = traceAttributeItems
                }
            }


        // The custom section takes only String and Number values that are not excluded, not
        // claimed by a group and not starting with "nr.". For {"nr.guid": "x", "retries": 3,
        // "flag": true} only retries is kept.
        val collapsibleLabel = attributesConfig.customAttributesLabel
        //Get the remaining values to make sure we scoop all the data that is not either on exclude list or under any category.
        val remainingValues = traceAttributes
            .filterNotNullValues()
            .filter { (rawKey, rawValue) ->
                rawKey !in dataPointsToRemove && (!rawKey.startsWith("nr.") && (rawValue is String || rawValue is Number))
            }.toSortedMap()

        //We might have the remaining values that do not belong to any category
        if (remainingValues.isNotEmpty()) {

            val traceAttributeItems = mutableListOf<TraceAttributeItem>()
            // "Custom" is used when no custom label is configured.
            val listLabel: String = collapsibleLabel?.camelCaseToLabel() ?: "Custom"

            remainingValues.forEach { (rawKey, rawValue) ->
                //We will make sure that we only attach the counterpart of the selected attributes
                dataPointsToRemove.add(rawKey)
                traceAttributeItems.add(
                    TraceAttributeItem(
                        headerLabel = listLabel,
                        attributeLabel = rawKey,
                        attributeVal = rawValue?.toString() ?: "N/A"
                    )
                )
            }

            // Inserted after the named groups, so the custom section comes last.
            attributes[ListHeader(listLabel, listLabel)] = traceAttributeItems
        }

        return TraceDetailScreenData(
            "Error details",
            traceType,
            updatedSummaryItems,
            traceContent,
            attributes
        )

    }
}
