/*
 * Picks the chart types that can render an NRQL query's result, and builds Widget objects from raw
 * dashboard configuration maps. getAllPossibleVizTypes first stores the first facet expression. It
 * then sets query flags from the NRQL text and more flags from the response metadata, and only
 * then asks getChartTypes, which reads those flags. The flags live in the object's fields, persist
 * between calls and are overwritten by each call that gets past the metadata check.
 * getWidgetFromNrqlAndDataVizId does not use the flags: it reads typed values out of the raw map,
 * resolves the account id through getAccountIdFromRawConfig and picks the visualization through
 * VisualizationType.safeValueOf.
 */
package com.pribeto.basemodels.cds

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.pribeto.basemodels.Compare
import com.pribeto.basemodels.Layout
import com.pribeto.basemodels.Metric
import com.pribeto.basemodels.RawFormat
import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.WidgetConfigData
import com.pribeto.basemodels.nrql.NrqlParser
import com.pribeto.basemodels.nrql.NrqlQuery
import java.util.Locale

object NrqlVizTypeDecider {
    private var facet: String? = null
    private var isFaceted: Boolean = false
    private var isWildcard: Boolean = false
    private var isLimitOne: Boolean = false
    private var hasUniques: Boolean = false
    private var hasAggregate: Boolean = false
    private var isTimeseries: Boolean = false
    private var isMultiAttribute: Boolean = false
    private var hasHistogram: Boolean = false
    private var hasFunnel: Boolean = false
    private var hasKeyset: Boolean = false
    private var isShowEventTypes: Boolean = false
    private var isShowLookup: Boolean = false
    private var isNrqlVariable: Boolean = false
    private var hasCompareWith: Boolean = false
    private var isLogEvent: Boolean = false
    private var isSingleValue: Boolean = false
    private var hasNrql: Boolean = false
    private val SingleDataPointCharts =
        listOf(
            VisualizationType.BILLBOARD,
            VisualizationType.BULLET
        )
    private val FacetedCharts =
        listOf(
            VisualizationType.BAR,
            VisualizationType.TABLE,
            VisualizationType.PIE,
            VisualizationType.BILLBOARD
        )
    private val TimeseriesCharts =
        listOf(
            VisualizationType.LINE,
            VisualizationType.AREA,
            VisualizationType.STACKED_BAR
        )

    /**
     * Collects the innermost maps under nested "contents" entries, recursing into a map or into
     * each list element; a map whose own contents yield nothing counts as a leaf. "timeSeries" is
     * followed only when "contents" is neither a map nor a list, and the timeSeries map is never
     * added as a leaf itself. Example: {contents: [{function: count}, {contents: {function:
     * average}}]} gives [{function: count}, {function: average}], and a map with neither key gives
     * an empty list.
     */
    private fun flattenContents(metadata: Map<String, Any?>): List<Map<String, Any?>> {
        val contents = mutableListOf<Map<String, Any?>>()
        if (metadata["contents"] is Map<*, *>) {
            val subContents = flattenContents(metadata["contents"] as Map<String, Any?>)
            if (subContents.isEmpty()) // base case
                contents.add(metadata["contents"] as Map<String, Any?>)
            else
                contents.addAll(subContents)
        } else if (metadata["contents"] is List<*>) {
            for (content in metadata["contents"] as List<Map<String, Any?>>) {
                val subContents = flattenContents(content)
                if (subContents.isEmpty()) // base case
                    contents.add(content)
                else
                    contents.addAll(subContents)
            }
        } else if (metadata["timeSeries"] is Map<*, *>) {
            contents.addAll(flattenContents(metadata["timeSeries"] as Map<String, Any?>))
        }
        return contents
    }

    /**
     * Checks run in this order and the first match decides, so earlier flags win: a faceted
     * timeseries aggregate gives LINE, AREA and STACKED_BAR, never the faceted list. Each result
     * is a new mutable list because getAllPossibleVizTypes appends to it; an empty list means the
     * query cannot be drawn.
     */
    private fun getChartTypes(): MutableList<VisualizationType> {
        if (!isRenderable()) { // checks if the chart is even valid at all
            return mutableListOf()
        }
        if (isShowEventTypes || hasKeyset || isShowLookup) {
            return mutableListOf(VisualizationType.JSON)
        }

        if (hasFunnel) {
            return mutableListOf(VisualizationType.FUNNEL)
        }

        if (isWildcard && isLimitOne) {
            return mutableListOf(VisualizationType.TABLE)
        }

        if (isWildcard && !isLimitOne) {
            return mutableListOf(VisualizationType.TABLE)
        }

        if (hasUniques) {
            return mutableListOf(VisualizationType.TABLE)
        }

        if (!hasAggregate) {
            return mutableListOf(VisualizationType.TABLE)
        }

        if (isTimeseries && hasCompareWith) {
            return mutableListOf(VisualizationType.LINE)
        }

        if (isTimeseries) {
            // Copied so that the caller's additions never change the shared template list.
            return TimeseriesCharts.map { it }.toMutableList()
        }

        if (hasCompareWith) {
            return mutableListOf(VisualizationType.BILLBOARD)
        }

        if (!hasHistogram && isFaceted) {
            return FacetedCharts.map { it }.toMutableList()
        }

        if (hasHistogram && isFaceted) {
            return mutableListOf(VisualizationType.HEATMAP)
        }

        if (hasHistogram && !isFaceted) {
            return mutableListOf(VisualizationType.HISTOGRAM)
        }

        if (hasFunnel) {
            return mutableListOf(VisualizationType.FUNNEL)
        }

        // More than one content leaf allows only BILLBOARD; zero or one leaf also allows BULLET.
        if (!isSingleValue) {
            return mutableListOf(VisualizationType.BILLBOARD)
        }

        return SingleDataPointCharts.map { it }.toMutableList()
    }
    /**
     * A timeseries cannot be drawn together with histogram, funnel or uniques; for example "select
     * uniques(host) from T timeseries" makes getChartTypes return an empty list.
     */
    private fun isRenderable(): Boolean {
        return !(isTimeseries && (hasHistogram || hasFunnel || hasUniques))
    }
    /**
     * Runs after setupFlagsFromNrql in getAllPossibleVizTypes, and getChartTypes combines both
     * sets of flags.
     */
    private fun setupFlagsFromMetadata(rawMetadata: Map<String, Any?>) {
        val eventTypes = rawMetadata["eventTypes"] as? List<String>
        // True only when the eventTypes list contains exactly "Log"; a missing or non-list value
        // gives false.
        this.isLogEvent = eventTypes?.any { it == "Log" } ?: false

        val contents = flattenContents(rawMetadata)
        this.isSingleValue = contents.size == 0 || contents.size == 1

        // The first leaf carrying a function decides: only the function "events" (raw rows) clears
        // hasAggregate. When no leaf has a function, the empty string keeps it true.
        val firstContent = contents.firstOrNull { it["function"] != null }
        val function = (firstContent?.get("function") ?: "").toString()
        this.hasAggregate = "events" != function

        // Only an Int of exactly 1 sets isLimitOne; a limit stored as a Long or Double gives
        // false.
        val limit = firstContent?.get("limit") as? Int
        this.isLimitOne = (limit == 1)
    }

    /**
     * Every flag is a substring test on the lowercased text, and most patterns need a leading
     * space, so "select histogram(x) from T" matches " histogram(" only because a space precedes
     * it.
     */
    private fun setupFlagsFromNrql(nrql: String?) {
        if (!nrql.isNullOrEmpty()) {
            val query = nrql.lowercase(Locale.getDefault())
            // Detects template variables written as {{name}}, as in "where app = {{appName}}".
            isNrqlVariable = Regex("\\{\\{\\w+\\}\\}").containsMatchIn(query)
            hasHistogram = query.contains(" histogram(")
            hasFunnel = query.contains(" funnel(")
            isTimeseries = query.contains(" timeseries")
            isFaceted = query.contains(" facet ")
            isWildcard = query.contains("select * ")
            isShowEventTypes = query.contains("show event types")
            isShowLookup = query.contains("show lookup ")
            hasKeyset = query.contains(" keyset()")
            hasUniques = query.contains(" uniques(")
            hasCompareWith = query.contains(" compare with ")
            val queryComponents = NrqlParser.getQueryComponents(query)
            val nrqlSubstring = queryComponents["SELECT"]
            // Counts the comma-separated parts of the SELECT component: "count(*),
            // average(duration)" gives 2 and sets the flag. A missing SELECT component counts as
            // 1.
            isMultiAttribute = (nrqlSubstring?.split(",")?.size ?: 1) > 1
        } else {
            // Resets every query flag so that a null or empty query keeps nothing from an earlier
            // call.
            isNrqlVariable = false
            hasHistogram = false
            hasFunnel = false
            isTimeseries = false
            isFaceted = false
            isWildcard = false
            isShowEventTypes = false
            isShowLookup = false
            hasKeyset = false
            hasUniques = false
            hasCompareWith = false
            isMultiAttribute = false
        }
    }

    /**
     * Reads the first nrqlQueries entry: its "accountId" if present, otherwise the first of its
     * "accountIds", converted to text with everything up to the last dot removed ("x.42" gives
     * "42"). The cast throws if that entry is not a map.
     */
    fun getAccountIdFromRawConfig(rawConfiguration: Map<String, Any?>, defaultAccountId: Long?): Long?
    {
        val accountId = ((rawConfiguration["nrqlQueries"] as? List<*>)
            ?.getOrNull(0) as Map<*, *>?)
            ?.get("accountId")
            ?: ((rawConfiguration["nrqlQueries"] as? List<*>)
                ?.getOrNull(0) as Map<*, *>?)
                ?.get("accountIds")
                ?.let { it as? List<*> }
                ?.firstOrNull()
                ?.toString()
                ?.let { it.substringAfterLast(".", it) }

        // A string that is not a whole number makes toLong throw; any other type, or no value,
        // falls back to defaultAccountId.
        return when (accountId) {
            is Number -> accountId.toLong()
            is String -> accountId.toLong()
            else -> defaultAccountId
        }
    }

    /**
     * Returns an ordered map whose keys are the offered types and whose values are all the same
     * response. Example: a timeseries aggregate over Log events gives LINE, AREA, STACKED_BAR,
     * LOG_TABLE, JSON.
     */
    fun getAllPossibleVizTypes(
        nrql: String?,
        cdsResponse: CdsWidgetResponse
    ): Map<VisualizationType, CdsWidgetResponse?> {
        // Without a non-empty raw metadata map nothing is computed, and the flags keep their
        // previous values.
        val metadata = cdsResponse.raw["metadata"] as? Map<String, Any?>
        if (metadata == null || metadata.isEmpty())
            return emptyMap()

        this.facet = cdsResponse.metadata?.facet?.getOrNull(0)?.expression
        setupFlagsFromNrql(nrql)
        setupFlagsFromMetadata(metadata)
        val charts: MutableList<VisualizationType> = getChartTypes()
        if(charts.isEmpty()) {
            // UNSUPPORTED is offered alone, without the JSON fallback.
            charts.add(VisualizationType.UNSUPPORTED)
        } else {
            if(this.isLogEvent)
                charts.add(VisualizationType.LOG_TABLE)
            charts.add(VisualizationType.JSON)
        }

        // associateWith keeps one key per type, so when getChartTypes already returned JSON, the
        // appended JSON adds no second entry.
        val responses = charts.associateWith {
            cdsResponse
        }
        return responses
    }

    fun getWidgetFromNrqlAndDataVizId(
        rawConfiguration: Map<String, Any?> = mutableMapOf(),
        linkedEntityGuids: List<String>? = null,
        visualizationId: String,
        widgetId: String,
        title: String? = "No Title",
        row: Int = 0,
        column: Int = 0,
        width: Int = 0,
        height: Int = 0,
    ): Widget {
        LogInstrumentation.d("TAG", "rawConfiguration: ${rawConfiguration}")
        val accountId = getAccountIdFromRawConfig(rawConfiguration, null)
        // For the status widget the stored query gets a TIMESERIES clause spanning 24 buckets: a
        // timelineBucket of "5" appends " TIMESERIES 5 minute SINCE 120 minutes ago " plus
        // untilClause. A bucket string that is not an integer makes toInt throw.
        val nrqlQueries = if (visualizationId.contains(VisualizationType.NRQL_STATUS_WIDGET.visualizationId)) {
            val rawTimelineBucket = rawConfiguration["timelineBucket"] as? String ?: "1";
            val timelineBucket = rawTimelineBucket.toInt();
            val untilClause = rawConfiguration["untilClause"] as? String ?: ""
            val maxSinceThreshold = timelineBucket * 24

            val timeSeriesStatement = StringBuilder()
                .append(" TIMESERIES ")
                .append(timelineBucket)
                .append(" minute ")
                .append("SINCE ")
                .append(maxSinceThreshold)
                .append(" minutes ago ")
                .append(untilClause)
                .toString()
            val modifiedQuery = (rawConfiguration["query"] as? String) + timeSeriesStatement;
            listOf(NrqlQuery(modifiedQuery, accountId))
        } else {
                (rawConfiguration["nrqlQueries"] as? List<*>)?.map {
                    NrqlQuery((it as Map<*, *>)["query"] as String, accountId)
                }
        }

        val limit = rawConfiguration["limit"] as? Number
        val markdownText = rawConfiguration["text"] as? String
        val compareWith = rawConfiguration["compareWith"] as? List<String>
        // duration and endTime are read only when stored as Double; other number types give null.
        val duration = (rawConfiguration["duration"] as? Double)?.toLong()
        val endTime = (rawConfiguration["endTime"] as? Double)?.toLong()
        // Each entity id must be a Number, otherwise the cast throws.
        val entityIds = (rawConfiguration["entityIds"] as? List<*>)?.map { (it as Number).toLong() }
        val orderBy = rawConfiguration["orderBy"] as? String
        val rawMetricName = rawConfiguration["rawMetricName"] as? String

        val facetExpressions = rawConfiguration["facet"] as? List<String>

        // get metrics if present
        val metrics = (rawConfiguration["metrics"] as? List<*>)?.mapNotNull { metricData ->
            val metricMap = metricData as Map<*, *>
            Metric(
                name = metricMap["name"] as? String,
                scope = (metricMap["scope"])?.toString(),
                values = metricMap["values"] as? List<String?>,
                units = (metricMap["units"])?.toString()
            )
        }

        val legacyType = rawConfiguration["type"] as? String
        val formatters = (rawConfiguration["dataFormatters"] as? List<Map<String, Any?>>)?.map { formatMap ->
                RawFormat(
                    format = formatMap["format"] as? String,
                    name = formatMap["name"] as? String,
                    type = formatMap["type"] as? String,
                    precision = (formatMap["precision"] as? Number)
                )
        }

        // toMutableMap makes a new top-level map, so changes to the widget's copy do not reach the
        // caller's map; nested values are still shared.
        val rawConfigurationCopy: MutableMap<String, Any?> = rawConfiguration.toMutableMap()

        // Any legacy type, or a non-empty metrics list, forces LEGACY_METRIC; otherwise the id is
        // resolved, and unknown ids become UNSUPPORTED.
        val viz = if(legacyType == null && (metrics?.isEmpty() ?: true)) {
            VisualizationType.safeValueOf(visualizationId)
        } else VisualizationType.LEGACY_METRIC

        val configuration = WidgetConfigData(
            source = markdownText,
            nrql = nrqlQueries,
            compareWith = compareWith?.map { Compare(offset_duration = it) },
            duration = duration,
            endTime = endTime,
            entityIds = entityIds,
            facet = facetExpressions,
            rawFormats = formatters,
            limit = limit?.toInt(),
            metrics = metrics,
            orderBy = orderBy,
            rawMetricName = rawMetricName
        )

        // A null title is stored as an empty string and null linked guids as an empty list.
        val widget = Widget(
            widgetId = widgetId,
            title = title ?: "",
            layout = Layout(row = row, column = column, height = height, width = width),
            visualizationId = viz.visualizationId,
            linkedEntityGuids = linkedEntityGuids ?: listOf(),
            data = configuration,
            rawConfiguration = rawConfigurationCopy,
        )
        return widget
    }
}
