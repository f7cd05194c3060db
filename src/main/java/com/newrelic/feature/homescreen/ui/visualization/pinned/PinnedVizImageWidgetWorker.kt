/*
 * Refreshes the pinned visualization home-screen widgets in the background. For each widget id it
 * loads the saved config, parses the stored visualization JSON, fetches that visualization's data
 * through HomeScreenWidgetDao and writes a VizWidgetUiState into the widget's Glance preferences.
 * doWork drives the loop. getVizDataFor maps the fetched render state to view data, choosing the
 * mapping by the VisualizationType ordinal. All writes go through setWidgetState, which serializes
 * the state, stores it under PinnedVizImageWidget.stateKey and then redraws the widget. Exceptions
 * thrown while mapping reach doWork, which marks every widget unsupported and asks WorkManager to
 * retry.
 */
package com.newrelic.feature.homescreen.ui.visualization.pinned

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Series
import com.newrelic.core.ext.TAG
import com.newrelic.core.visualization.domain.HeaderViewData
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.newrelic.feature.homescreen.ui.visualization.VizWidgetUiState
import com.newrelic.feature.homescreen.ui.visualization.charts.GlanceCharts
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.util.WidgetValueFormatter
import dagger.hilt.android.EntryPointAccessors
import app.analytics.HomeScreenWidgetEntryPoint
import format.ValueFormatter
import java.text.Format
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import app.parcel.chart.VizConfigStore
import app.visualization.VisualizationUtils

/**
 * A WorkManager coroutine worker that owns no state between runs: each doWork call looks up the
 * widget ids, configs and DAO afresh.
 */
class PinnedVizImageWidgetWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Returns success once every widget has been visited, even if some of them ended up in the
     * unsupported state. The catch path returns retry or failure.
     */
    override suspend fun doWork(): Result {
        // Without an application context there is nothing to fetch dependencies from, so the work
        // ends as a failure without a retry.
        val applicationContext = appContext.applicationContext
            ?: return Result.failure()
        // Dependencies come from the Hilt application component through
        // HomeScreenWidgetEntryPoint; only the DAO is used below.
        val appComponent = EntryPointAccessors.fromApplication(
            applicationContext,
            HomeScreenWidgetEntryPoint::class.java
        )
        try {
            val glanceAppWidgetManager = GlanceAppWidgetManager(appContext)
            // Only widgets of the PinnedVizImageWidget class are refreshed; other widget classes
            // are left alone.
            val homeScreenWidgets =
                glanceAppWidgetManager.getGlanceIds(PinnedVizImageWidget::class.java)
            val dao = appComponent.createHomescreenDao()
            homeScreenWidgets.forEach {
                // The GlanceId is converted to the platform app widget id, which is the key that
                // VizConfigStore keeps per-widget config under.
                val id = glanceAppWidgetManager.getAppWidgetId(it)
                val configState = VizConfigStore.INSTANCE.getWidgetConfig(appContext, id)

                // The inner it is the stored JSON string; a missing config or a missing string
                // leaves visualization null.
                val visualization =
                    configState?.visualizationString?.let {
                        Visualization.adapter.fromJson(it)
                    }
                // Both the config and the parsed visualization are required; without either there
                // is nothing to query, so the widget falls through to the unsupported state.
                if (configState != null && visualization != null) {
                    getVizDataFor(
                        glanceId = it,
                        configState = configState,
                        visualization = visualization,
                        dataSource = dao
                    )
                } else {
                    // This path writes VizWidgetUiState with VizWidgetConfigState.Empty, whereas
                    // the failure paths inside getVizDataFor keep the widget's real config.
                    setWidgetState(
                        it,
                        VizWidgetUiState(
                            vizId = VisualizationType.UNSUPPORTED.visualizationId,
                            vizData = VisualizationViewData.Unsupported(),
                            deepLink = "",
                            nrqlTimeString = "",
                            updatedAtMillis = System.currentTimeMillis(),
                            configData = VizWidgetConfigState.Empty
                        )
                    )
                }
            }
            // Errors from setWidgetState are logged and swallowed there, so they never stop this
            // loop or change this result.
            return Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so that a stopped worker is not turned into unsupported
            // widgets and a retry.
            if (e is CancellationException) throw e
            // Any other exception escaping the loop, from any widget, lands here. Widget ids are fetched
            // again, and all of them are set to the unsupported state with an empty config,
            // including those already updated earlier in this run.
            val glanceAppWidgetManager = GlanceAppWidgetManager(appContext)
            val homeScreenWidgets =
                glanceAppWidgetManager.getGlanceIds(PinnedVizImageWidget::class.java)
            homeScreenWidgets.forEach {
                setWidgetState(
                    it,
                    VizWidgetUiState(
                        vizId = VisualizationType.UNSUPPORTED.visualizationId,
                        vizData = VisualizationViewData.Unsupported(),
                        deepLink = "",
                        nrqlTimeString = "",
                        updatedAtMillis = System.currentTimeMillis(),
                        configData = VizWidgetConfigState.Empty
                    )
                )
            }
            // runAttemptCount is 0 on the first run, so runs with counts 0 through 9 are retried
            // and the run with count 10 returns failure.
            return if (runAttemptCount < 10) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    /**
     * Writes state and redraws the widget in that order, so the redraw reads the new value. The
     * write copies the existing preferences and replaces only the stateKey entry, so other keys
     * survive. Any exception, including one from JSON encoding, is logged and swallowed, so
     * callers never see a failure here.
     */
    private suspend fun setWidgetState(glanceId: GlanceId, state: VizWidgetUiState) {
        try {
            Log.d("LogViz", "setWidgetState vizId : ${state.vizId}")
            // The whole state is kept as one JSON string, so the entire widget model fits in a
            // single preferences entry.
            val str = VizWidgetUiState.adapter.toJson(state)
            Log.d(TAG, "json string : $str")
            // updateAppWidgetState edits the preferences-based Glance state for this glanceId
            // only.
            updateAppWidgetState(
                appContext,
                PreferencesGlanceStateDefinition,
                glanceId
            ) { preferences ->
                preferences.toMutablePreferences().apply {
                    set(
                        PinnedVizImageWidget.stateKey,
                        str
                    )
                }
            }
            // A new PinnedVizImageWidget instance is used just to trigger update for this one
            // glanceId.
            PinnedVizImageWidget().update(appContext, glanceId)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

    /**
     * Fetches data for one widget and always ends in exactly one setWidgetState call for it,
     * unless mapping throws. A failed fetch gives an unsupported state that keeps configState. A
     * successful fetch is mapped by visualization type; types with no mapping also get an
     * unsupported state with configState.
     */
    private suspend fun getVizDataFor(
        glanceId: GlanceId,
        configState: VizWidgetConfigState,
        visualization: Visualization,
        dataSource: HomeScreenWidgetDao
    ) {
        Log.d("LogViz", "getVizForData vizId : ${visualization.visualizationId}")
        // getVisualizationData returns a Kotlin Result, so exactly one of the chained onFailure
        // and onSuccess blocks runs its body; both are inline, which lets them call suspend
        // functions.
        dataSource.getVisualizationData(
            configState.userId,
            configState.accountId,
            configState.regionCode,
            configState.nrqlQueryTime,
            visualization
        ).onFailure {
            Log.d("LogViz", "getVizForData failed vizId : ${visualization.visualizationId}")
            // The failed state keeps the visualization's own vizId when it has one and sets
            // isLoading to false explicitly, unlike the unsupported states built elsewhere.
            setWidgetState(
                glanceId,
                VizWidgetUiState(
                    vizId = visualization.visualizationId
                        ?: VisualizationType.UNSUPPORTED.visualizationId,
                    vizData = VisualizationViewData.Unsupported(),
                    isLoading = false,
                    deepLink = "",
                    nrqlTimeString = "",
                    updatedAtMillis = System.currentTimeMillis(),
                    configData = configState
                )
            )
        }.onSuccess { renderState ->
            Log.d("LogViz", "getVizForData success vizId : ${visualization.visualizationId}")

            val context = appContext

            // Mapping and the state write run on the main dispatcher. Any exception thrown inside,
            // including the NoWhenBranchMatchedException below, leaves withContext and onSuccess
            // and is caught in doWork.
            withContext(Dispatchers.Main) {
                // Branches below use this enum's ordinal, so reordering VisualizationType's
                // entries changes which branch a type takes.
                val vizType = VisualizationType.parseVisualizationType(visualization.visualizationId)
                // Null after the when means no rendering exists for the type; it is turned into an
                // unsupported state after the when.
                var vizWidgetUiModel: VizWidgetUiState? = null
                // Branches are selected by the declaration order of VisualizationType
                when (vizType.ordinal) {
                    // Chart types rendered by GlanceCharts
                    0, 1, 3, 4, 7, 10, 12, 15 -> {
                        // GlanceCharts returns a complete VizWidgetUiState here. The other
                        // branches build only view data and pass it to buildStateFor.
                        vizWidgetUiModel = GlanceCharts.getBitmapData(
                            renderState,
                            context,
                            glanceId,
                            visualization,
                            configState
                        )
                    }

                    // Funnel
                    11 -> {
                        // Only the first widget response is read. With no response, data is null
                        // and buildStateFor receives null.
                        val response = renderState.widgets.firstOrNull()
                        val data = if (response != null) {
                            val rows = mutableListOf<VisualizationViewData.FunnelData.FunnelRow>()
                            // An empty or absent series list takes the else branch: no rows,
                            // maxValue 0, no widgetId or id.
                            if (response.series.isNullOrEmpty().not()) {
                                val funnelSeries = response.series?.getOrNull(0)

                                // Only the first series is flattened; any further series in the
                                // response are ignored.
                                val unixTimestamps =
                                    CdsWidgetResponse.flattenSeries(true, funnelSeries)
                                // A missing since becomes an empty string here, while the empty
                                // branch passes metadata.since through unchanged, possibly null.
                                val since = response.metadata?.since ?: ""
                                var phrase = ""
                                var maxVal = 0.0
                                unixTimestamps.forEach {
                                    // phrase ends as the last non-null id among the flattened
                                    // series.
                                    phrase = it.id ?: phrase
                                    // One row per column, valued from the first data row at the
                                    // same index. For example, columns [a, b] with data [[100,
                                    // 40]] give rows a=100 and b=40. A missing or non-numeric cell
                                    // becomes the integer 0.
                                    it.columns.forEachIndexed { i, name ->
                                        val value =
                                            (it.data?.getOrNull(0)?.getOrNull(i) as? Number) ?: 0
                                        rows.add(
                                            VisualizationViewData.FunnelData.FunnelRow(
                                                rowValue = value,
                                                rowLabel = it.name ?: "N/A",
                                                rowName = name
                                            )
                                        )
                                        // maxVal starts at 0.0, so negative values never lower it.
                                        // With the example above it ends as 100.0.
                                        maxVal = maxOf(
                                            maxVal,
                                            ((it.data?.getOrNull(0)?.getOrNull(i) as? Number)?.toDouble()
                                                ?: 0.0)
                                        )
                                    }
                                }
                                // maxValue and rowValues come from the loop above; the header uses
                                // the visualization title and the since text.
                                VisualizationViewData.FunnelData(
                                    headerData =
                                        HeaderViewData(
                                            title = visualization.title,
                                            timeWindow = since,
                                        ),
                                    widgetId = visualization.widgetId,
                                    id = phrase,
                                    maxValue = maxVal,
                                    rowValues = rows
                                )
                            } else {
                                // Built when the response has no series, with an empty row list.
                                VisualizationViewData.FunnelData(
                                    headerData =
                                        HeaderViewData(
                                            title = visualization.title,
                                            timeWindow = response.metadata?.since,
                                        ),
                                    maxValue = 0,
                                    rowValues = rows
                                )
                            }
                        } else null
                        vizWidgetUiModel =
                            GlanceCharts.buildStateFor(configState, visualization, data)
                    }

                    // Status widget
                    14 -> {
                        // Only the first response and its first series are used; no response gives
                        // null data.
                        val response = renderState.widgets.firstOrNull()
                        val data = if (response != null) {
                            // Each data point is read as [x, y, ...] with the value at index 1.
                            // When the unit of column 1 is "percentage", values become fractions,
                            // e.g. 95 becomes 0.95, and a null y counts as 0.0. An empty series
                            // list gives no values.
                            val metricsUnit = response.series?.getOrNull(0)?.units?.getOrNull(1)
                            val series = if (metricsUnit == "percentage") {
                                response.series?.getOrNull(0)?.data?.map { xy ->
                                    if (xy[1] == null) 0.0 else xy[1].toString().toDouble() / 100
                                }
                            } else response.series?.getOrNull(0)?.data?.map { xy ->
                                if (xy[1] == null) 0.0 else xy[1].toString().toDouble()
                            }
                            // A null series falls back to 0.0. An empty but present data list
                            // makes the Kotlin average NaN, and the ?: does not catch that.
                            val value = series?.average() ?: 0.0
                            // A missing direction reaches colorForRange as the string "null",
                            // because toString is called on the null value.
                            val thresholdDirection =
                                visualization.rawConfiguration["thresholdDirection"]
                            val criticalThreshold =
                                visualization.rawConfiguration?.get("criticalThreshold").toString()
                                    .toDoubleOrNull() ?: Double.NaN
                            val warningThreshold =
                                visualization.rawConfiguration?.get("warningThreshold").toString()
                                    .toDoubleOrNull() ?: Double.NaN
                            // Each of these reads goes through toString, so a missing key yields
                            // the string "null". metricSuffix and decimalPlaces are checked for
                            // that below.
                            val dataLabel =
                                visualization.rawConfiguration?.get("metricLabel").toString()
                            val dataSuffix =
                                visualization.rawConfiguration?.get("metricSuffix").toString()
                            val decimalPlaces =
                                visualization.rawConfiguration?.get("decimalPlaces").toString()
                            val healthyLabel =
                                visualization.rawConfiguration?.get("healthyLabel").toString()
                            val warningLabel =
                                visualization.rawConfiguration?.get("warningLabel").toString()
                            val criticalLabel =
                                visualization.rawConfiguration?.get("criticalLabel").toString()
                            // One color per data point, using the same thresholds and direction as
                            // the overall color, so each point can be shaded on its own.
                            val perGraphColor: MutableList<Int> = mutableListOf()
                            series?.forEach {
                                perGraphColor.add(
                                    VisualizationUtils.colorForRange(
                                        it,
                                        criticalThreshold,
                                        warningThreshold,
                                        thresholdDirection.toString()
                                    )
                                )
                            }
                            // The overall color is computed from the average value, not from the
                            // latest point.
                            val color = VisualizationUtils.colorForRange(
                                value,
                                criticalThreshold,
                                warningThreshold,
                                thresholdDirection.toString()
                            )
                            // The label follows the range color: critical, warning, otherwise healthy
                            val statusLabel = when (color) {
                                // Color values are compared as ARGB ints, so the status label
                                // follows only when colorForRange returns exactly these two
                                // values.
                                Color(0xFFF5554B).toArgb() -> criticalLabel
                                Color(0xFFF8B404).toArgb() -> warningLabel
                                else -> healthyLabel
                            }
                            // SimpleDateFormat uses the default locale and time zone, and
                            // formatting a Number treats it as epoch milliseconds.
                            val dateFormat: Format =
                                SimpleDateFormat("h:mm a")
                            // Each data point gives a pair of formatted times taken from its
                            // values at indices 0 and 2.
                            val graphs =
                                response.series?.getOrNull(0)?.data?.map {
                                    listOf(
                                        dateFormat.format(
                                            (it[0] as Double).toLong()
                                        ),
                                        dateFormat.format(
                                            (it[2] as Double).toLong()
                                        )
                                    )
                                }
                            // A missing suffix, seen as the string "null", becomes empty.
                            // decimalPlaces "2" or "2.0" becomes the format "%.2f"; "null" or
                            // empty becomes "%.0f".
                            VisualizationViewData.StatusData(
                                values = series,
                                timeList = graphs,
                                colorList = perGraphColor,
                                backgroundColor = color,
                                metric = value,
                                metricLabel = dataLabel,
                                metricSuffix = if (dataSuffix == "null") "" else dataSuffix,
                                decimalPlaces = if (decimalPlaces != "null" && decimalPlaces != "")
                                    "%.${decimalPlaces.toDouble().toInt()}f" else "%.0f",
                                statusLabel = statusLabel,
                                headerData = HeaderViewData(
                                    title = visualization.title
                                )
                            )
                        } else null

                        vizWidgetUiModel =
                            GlanceCharts.buildStateFor(configState, visualization, data)
                    }

                    // Log table
                    8 -> {
                        // Every row that buildLogTable returns is passed on unchanged.
                        vizWidgetUiModel = GlanceCharts.buildStateFor(
                            configState,
                            visualization,
                            VisualizationUtils.buildLogTable(
                                visualization,
                                renderState.widgets
                            )
                        )
                    }

                    // Log table limited to the first 10 rows
                    9 -> {
                        Log.d("LogViz", "in the viz type log table function")
                        val table = VisualizationUtils.buildLogTable(
                            visualization,
                            renderState.widgets
                        )
                        Log.d("LogViz", "in the viz type log table function data $table")
                        // take(10) keeps at most the first 10 rows. A null table, or a table whose
                        // data is null, stays null.
                        val table3 = table?.let {
                            it.copy(data = it.data?.take(10))
                        }
                        vizWidgetUiModel =
                            GlanceCharts.buildStateFor(configState, visualization, table3)
                    }

                    // Bar chart
                    2 -> {
                        // Only the first response is read, and only the nested series of its first
                        // series are flattened into bars.
                        val response = renderState.widgets.firstOrNull()
                        val data = if (response != null) {
                            val names = mutableListOf<Series>()
                            response.series?.getOrNull(0)?.series?.forEach {
                                names.addAll(CdsWidgetResponse.flattenSeries(true, it))
                            }
                            val entries =
                                mutableListOf<VisualizationViewData.BarChartData.BarChartItem>()
                            var maxVal = 0.0
                            var phrase: String? = null
                            names.forEach {
                                // The column to chart is the presentation y_axis when it is set,
                                // otherwise the metadata attribute.
                                val chartId = if (it.presentation?.y_axis.isNullOrEmpty().not()) {
                                    it.presentation?.y_axis
                                } else {
                                    it.metadata?.attribute
                                }
                                // The index is -1 when that column is absent, and such series add
                                // no bar because of the check below.
                                val yAxisIndex = it.columns.indexOf(
                                    chartId
                                )
                                // The facet category comes from the first series that supplies a
                                // non-empty one. It prefers the first facet's expression,
                                // otherwise it joins the facets list with commas.
                                if (phrase.isNullOrEmpty()) {
                                    phrase = it.metadata?.facet?.getOrNull(0)?.expression
                                        ?: it.metadata?.facets?.joinToString(",")
                                }
                                if (yAxisIndex > -1) {
                                    val yData = it.data?.getOrNull(0)
                                        ?.getOrNull(yAxisIndex) as? Number
                                    // Non-numeric or missing values count as 0.0, both for the
                                    // maximum and for the bar value.
                                    maxVal = maxOf(maxVal, yData?.toDouble() ?: 0.0)
                                    val name = it.presentation?.name
                                        ?: it.name ?: ""
                                    val valueLabel =
                                        ValueFormatter.formatAbbreviated(yData?.toDouble() ?: 0.0, 1)
                                    // Bars offer a filter only when the visualization has linked
                                    // entity guids.
                                    val hasItemClick = visualization.linkedEntityGuids
                                        .isNullOrEmpty().not()
                                    entries.add(
                                        VisualizationViewData.BarChartData.BarChartItem(
                                            facet = name,
                                            value = yData ?: 0,
                                            valueLabel = valueLabel,
                                            showFilter = hasItemClick
                                        )
                                    )
                                }
                            }
                            // The maximum is known only after the loop, so it is stored on every
                            // item afterwards and each bar can scale against the largest one.
                            entries.forEach { it.max = maxVal }
                            // The regex matches "facet" followed by spaces and a date function, so
                            // "FACET dateOf(timestamp)" keeps query order, while "FACET name,
                            // dateOf(x)" does not match and is sorted.
                            val regex = Regex(
                                "facet +(yearOf|quarterOf|monthOf|weekOf|weekdayOf|dateOf|dayOfMonthOf)",
                                RegexOption.IGNORE_CASE
                            )
                            // Date facets keep the query order; other results are sorted
                            var useSort = true
                            visualization.data.nrql?.forEach {
                                if (regex.containsMatchIn(it.nrql)) {
                                    useSort = false
                                }
                            }

                            // Sorting is by value, highest first, so values 3, 10 and 7 become 10,
                            // 7, 3; a single entry needs no sort.
                            if (useSort && entries.size > 1) {
                                entries.sortWith(compareByDescending { it.value.toDouble() })
                            }
                            // A null facet category becomes an empty string.
                            VisualizationViewData.BarChartData(
                                rows = entries,
                                facetCategory = phrase ?: "",
                                headerData = HeaderViewData(
                                    title = visualization.title,
                                    timeWindow = response.metadata?.since,
                                )
                            )
                        } else null

                        vizWidgetUiModel =
                            GlanceCharts.buildStateFor(configState, visualization, data)
                    }

                    // Billboard
                    5 -> {
                        // This path is taken when any query of the visualization contains "compare
                        // with", ignoring case; otherwise the plain billboard branch below is
                        // used.
                        val data: VisualizationViewData.BillboardData? = when {
                            visualization.data.nrql?.any {
                                it.nrql.contains("compare with", ignoreCase = true)
                            } == true -> {
                                // A missing response makes data null.
                                val compareReponse = renderState.widgets.firstOrNull()
                                compareReponse?.let { response ->
                                    val header = HeaderViewData(
                                        title = visualization.title,
                                        timeWindow = response.metadata?.since
                                    )

                                    // When compareWith is present it is appended to since with a
                                    // space, so since X and compareWith Y show as "X Y".
                                    response.metadata?.compareWith?.also { compareWith ->
                                        header.timeWindow = "${response.metadata?.since} $compareWith"
                                    }

                                    // Only the count of non-empty "current" series is taken from
                                    // this list. Each loop pass rebuilds the same flattened list
                                    // from response.series.
                                    val allCurrentSeries = mutableListOf<Series>()
                                    response.series?.filter { it.name == "current" }
                                        ?.forEach { allCurrentSeries.addAll(CdsWidgetResponse.flattenSeries(true, it)) }

                                    // One value per current series, compared with the matching previous series
                                    val values =
                                        mutableListOf<VisualizationViewData.BillboardData.Value>()
                                    // The count and the series for each index both come from
                                    // the "current" series that have data.
                                    for (index in 0..allCurrentSeries.filter { it.data.isNullOrEmpty().not() }.lastIndex) {
                                        val flatNow = response.series
                                        val currentEpochDateMilli = System.currentTimeMillis()
                                        val unitsFormatting =
                                            visualization.data?.rawFormats
                                        val flatCurrentSeries = mutableListOf<Series>()
                                        flatNow?.filter { it.name == "current" }?.forEach {
                                            flatCurrentSeries.addAll(
                                                CdsWidgetResponse.flattenSeries(
                                                    true,
                                                    it
                                                )
                                            )
                                        }
                                        // The series for this index comes from the same filter
                                        // used for the count, so index i is the i-th current
                                        // series that has data.
                                        val currentSeries =
                                            flatCurrentSeries.filter { it.data.isNullOrEmpty().not() }
                                                .getOrNull(index)

                                        val label = currentSeries?.presentation?.name
                                        // A series without a y_axis, or whose y_axis is not a
                                        // column, gives -1. getOrNull then yields null and
                                        // currentValue falls back to 0.0f.
                                        val currentSeriesColumnIndex =
                                            currentSeries?.columns?.indexOf(
                                                currentSeries?.presentation?.y_axis
                                            ) ?: -1

                                        val currentValue =
                                            currentSeries?.data?.getOrNull(0)
                                                ?.getOrNull(currentSeriesColumnIndex) as? Number
                                                ?: 0.0f

                                        val previousSeries = mutableListOf<Series>()
                                        flatNow?.filter { it.name == "previous" }?.forEach {
                                            previousSeries.addAll(
                                                CdsWidgetResponse.flattenSeries(
                                                    true,
                                                    it
                                                )
                                            )
                                        }

                                        // The previous series is the first non-empty "previous"
                                        // series whose name contains the current series name,
                                        // ignoring case. A null current name becomes "", which
                                        // every named previous series contains.
                                        val prevSeries = previousSeries
                                            .filter { it.data.isNullOrEmpty().not() }
                                            .firstOrNull {
                                                it.name?.contains(
                                                    currentSeries?.name ?: "",
                                                    ignoreCase = true
                                                ) == true
                                            }

                                        val prevRow = prevSeries?.data?.getOrNull(0)
                                        val prevRaw: Any? = if (prevSeries != null && prevRow != null) {
                                            val prevColumnIndex = prevSeries.columns.indexOf(
                                                prevSeries.presentation?.y_axis
                                            )
                                            // An index outside the row falls back to 0. No
                                            // previous series or no first row gives null, which
                                            // becomes 0.0f on the next line.
                                            if (prevColumnIndex in prevRow.indices) prevRow[prevColumnIndex] else 0
                                        } else null
                                        val prev = prevRaw as? Number ?: 0.0f

                                        val currentMetaUnit =
                                            currentSeries?.metadata?.units_formatting?.getOrNull(
                                                currentSeriesColumnIndex
                                            )
                                        // A raw format whose name matches the y_axis overrides the
                                        // series' own unit, type and precision. Without one, the
                                        // type falls back to "billboard" and the precision to -1.
                                        val rawFormat = unitsFormatting?.find {
                                            it.name == currentSeries?.presentation?.y_axis
                                        }

                                        val unit = FormatUnit(
                                            unit = rawFormat?.unit
                                                ?: currentSeries?.units?.getOrNull(currentSeriesColumnIndex),
                                            type = rawFormat?.type ?: currentMetaUnit?.type
                                            ?: "billboard",
                                            precision = rawFormat?.precision?.toInt()
                                                ?: currentMetaUnit?.precision ?: -1,
                                            startTime = currentEpochDateMilli
                                        )

                                        // The change is an absolute percentage relative to |prev|.
                                        // For example, current 120 and prev 100 give 20.0. A zero
                                        // prev divides by 1, so current 5 against prev 0 gives
                                        // 500.0.
                                        val compareValueText = if (prevSeries != null) {
                                            val diff = currentValue.toDouble() - prev.toDouble()

                                            val div = if (!prev.toDouble().equals(0.0)) abs(prev.toDouble()) else 1.0
                                            val percentageChange =
                                                100 * (abs(diff) / div)
                                            WidgetValueFormatter.percentFormatter.format(
                                                percentageChange
                                            )
                                        } else ""

                                        val displayValue =
                                            WidgetValueFormatter.formatValue(currentValue, unit)

                                        // previousValue is shown only when a matching previous
                                        // series exists.
                                        val compareValDisplay =
                                            if (prevSeries == null) null else prev

                                        // The same threshold color is computed twice, once as a
                                        // color and once converted to a billboard alert level.
                                        val color = VisualizationUtils.thresholdColor(
                                            visualization.rawConfiguration,
                                            currentValue
                                        )
                                        val thresholdColor = VisualizationUtils.toBillboardThreshold(
                                            VisualizationUtils.thresholdColor(
                                                visualization.rawConfiguration,
                                                currentValue
                                            )
                                        )

                                        // The arrow is 1 when the current value is greater than
                                        // prev and 0 otherwise, including when they are equal. It
                                        // is null when there is no comparison text.
                                        val compareWithPositiveTrend = if (compareValueText.isEmpty()) {
                                            null
                                        } else if (currentValue.toDouble() > prev.toDouble()) {
                                            1
                                        } else {
                                            0
                                        }

                                        val hasCompareWith = compareValueText.isNotEmpty()
                                        values.add(
                                            VisualizationViewData.BillboardData.Value(
                                                value = currentValue,
                                                valueString = displayValue,
                                                suffix = label,
                                                thresholdColor = color,
                                                thresholdAlertLevel = thresholdColor,
                                                previousValue = compareValDisplay,
                                                percentChangeString = compareValueText,
                                                arrow = compareWithPositiveTrend,
                                                shouldShowPercent = hasCompareWith
                                            )
                                        )
                                    }

                                    // The values list may be empty here; unlike the plain branch,
                                    // no isEmpty state is built.
                                    VisualizationViewData.BillboardData(
                                        values,
                                        headerData = header
                                    )
                                }
                            }

                            else -> {
                                // A missing response makes data null.
                                val tempResponse = renderState.widgets.firstOrNull()
                                tempResponse?.let { response ->
                                    val header = HeaderViewData(
                                        title = visualization.title,
                                        timeWindow = response.metadata?.since
                                    )

                                    val allCurrentSeries = mutableListOf<Series>()
                                    // All series are flattened regardless of name, and each
                                    // flattened series gives one value.
                                    response.series?.forEach { allCurrentSeries.addAll(CdsWidgetResponse.flattenSeries(true, it)) }

                                    val values = allCurrentSeries.map { series ->
                                        val currentEpochDateMilli = System.currentTimeMillis()
                                        val unitsFormatting =
                                            visualization.data.rawFormats
                                        // A y_axis that is missing or not a column gives -1; the
                                        // fallback below replaces it only when at least two
                                        // columns exist.
                                        var currentSeriesColumnIndex =
                                            series.columns.indexOf(series.presentation?.y_axis)
                                        // Without a y_axis column, use the first metric column (index 1)
                                        if (currentSeriesColumnIndex == -1 && series.columns.size > 1) {
                                            currentSeriesColumnIndex = 1
                                        }
                                        val label = series.presentation?.name
                                        // The value is left nullable: no data row or an
                                        // out-of-range index passes null on to formatValue and
                                        // thresholdColor.
                                        val currentValue =
                                            series.data?.getOrNull(0)?.getOrNull(currentSeriesColumnIndex)

                                        val currentMetaUnit =
                                            series.metadata?.units_formatting?.getOrNull(
                                                currentSeriesColumnIndex
                                            )
                                        val rawFormat = unitsFormatting?.find {
                                            it.name == series.presentation?.y_axis
                                        }

                                        // The same fallback order as the compare branch: raw
                                        // format by y_axis name, then the series' units and
                                        // metadata, then "billboard" and precision -1.
                                        val unit = FormatUnit(
                                            unit = rawFormat?.unit
                                                ?: series.units.getOrNull(currentSeriesColumnIndex),
                                            type = rawFormat?.type ?: currentMetaUnit?.type
                                            ?: "billboard",
                                            precision = rawFormat?.precision?.toInt()
                                                ?: currentMetaUnit?.precision ?: -1,
                                            startTime = currentEpochDateMilli
                                        )

                                        val value = WidgetValueFormatter.formatValue(currentValue, unit)

                                        VisualizationViewData.BillboardData.Value(
                                            value = currentValue,
                                            valueString = value,
                                            suffix = label,
                                            thresholdColor = VisualizationUtils.thresholdColor(
                                                visualization.rawConfiguration,
                                                currentValue
                                            ),
                                            thresholdAlertLevel = VisualizationUtils.toBillboardThreshold(
                                                VisualizationUtils.thresholdColor(
                                                    visualization.rawConfiguration,
                                                    currentValue
                                                )
                                            )
                                        )
                                    }

                                    // No series after flattening yields an explicit empty
                                    // billboard instead of an empty value list.
                                    if (values.isEmpty())
                                        VisualizationViewData.BillboardData(
                                            isEmpty = true,
                                            headerData = header
                                        )
                                    else {
                                        VisualizationViewData.BillboardData(
                                            values,
                                            headerData = header
                                        )
                                    }
                                }
                            }
                        }
                        vizWidgetUiModel =
                            GlanceCharts.buildStateFor(configState, visualization, data)
                    }

                    // Types without a widget rendering
                    6, 13, 16 -> {
                        // These types get the unsupported state written after the when, with
                        // configState kept.
                        vizWidgetUiModel = null
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Every branch except the throwing one ends here, so each successful fetch writes
                // exactly one state for this widget.
                if (vizWidgetUiModel != null) {
                    setWidgetState(glanceId, vizWidgetUiModel)
                } else {
                    setWidgetState(
                        glanceId,
                        VizWidgetUiState(
                            vizId = VisualizationType.UNSUPPORTED.visualizationId,
                            vizData = VisualizationViewData.Unsupported(),
                            deepLink = "",
                            nrqlTimeString = "",
                            updatedAtMillis = System.currentTimeMillis(),
                            configData = configState
                        )
                    )
                }
            }
        }
    }
}
