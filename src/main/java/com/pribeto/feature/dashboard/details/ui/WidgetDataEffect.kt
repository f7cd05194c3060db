/*
 * Keeps the widget JSON in the view model in step with the selected time and the fetched chart
 * data. Each run first seeds the view model's selectedTime. Then, when the time has moved or
 * fetched data is pending, it finds the widget in the loaded dashboard and either starts a fetch
 * or merges the fetched data into rawConfiguration.data and hands the result to setDashboardJson.
 * prevTime, timeChangeTrigger and ignoreRefreshTrigger are shared with the caller as MutableState
 * and are written here. A started fetch ends the run, so a later run must merge its result.
 */
package com.pribeto.feature.dashboard.details.ui

import states.DashboardDetailsResult
import states.DashboardState
import states.DashboardWidget2
import states.LoadingState
import states.WidgetDataEmpty
import states.WidgetDataSource
import states.WidgetDataState
import states.WidgetDataSuccess
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.pribeto.basemodels.dashboard.DashboardWidget
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import java.util.ArrayList

class WidgetDataEffect(
    private val vm: DashboardDetailsWebViewModel,
    private val widgetId: String?,
    private val isFirstLoadAfterBack: MutableState<Boolean>,
    private val currentTime: State<NRTime>,
    private val widgetConfigJson: State<String?>,
    private val widgetDataMap: State<Map<String, WidgetDataState>>,
    private val prevTime: MutableState<NRTime?>,
    private val dashboardDetailsState: State<DashboardState>,
    private val timeChangeTrigger: MutableState<Boolean>,
    private val ignoreRefreshTrigger: MutableState<Boolean>,
    private val javascriptReady: MutableState<Boolean>
) {
    fun run(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        val selectedTime = vm.selectedTime
        // Nothing happens unless isFirstLoadAfterBack is true, and this class never sets it.
        if (!isFirstLoadAfterBack.value) return

        // With no selected time yet, the run only records the current time as selected and stops;
        // later runs compare against that value.
        if (selectedTime == null) {

            val current = currentTime.value

            if (vm.selectedTime == null) {
                vm.selectedTime = current
            }
            return
        }

        // True only when the widget has a WidgetDataSuccess entry but the config JSON is null or
        // lacks a "data": key, so fetched data is still unmerged; a null widgetId gives false.
        val hasListener =
            widgetId?.let { id ->
                val data = widgetDataMap.value[id]
                if (data is WidgetDataSuccess) {
                    val jsonValue = widgetConfigJson.value
                    jsonValue == null || !jsonValue.contains("\"data\":")
                } else {
                    false
                }
            } == true

        // isNewWidget is true while the current time still equals the view model's selected time.
        val isNewWidget = currentTime.value == selectedTime

        // Work proceeds when the time has moved, a time change was flagged, or fetched data is
        // waiting to be merged.
        if (!isNewWidget || timeChangeTrigger.value || hasListener) {

            val state = dashboardDetailsState.value

            // A loaded dashboard result, a config string and a widget id are all required;
            // otherwise the run ends with no change.
            if (
                state !is LoadingState &&
                widgetConfigJson.value != null &&
                widgetId != null &&
                state is DashboardDetailsResult
            ) {
                try {

                    // When findWidgetInDashboard gives null, the run ends without change.
                    val widgetJson = findWidgetInDashboard(state.dashboard, widgetId) ?: return

                    // Data counts as ready when the map holds a WidgetDataSource entry or when the
                    // time last fetched equals the current time; differing times with no source
                    // entry mean a fetch is needed.
                    val isDataReady =
                        widgetDataMap.value[widgetId] is WidgetDataSource ||
                                prevTime.value == currentTime.value

                    if (!isDataReady) {
                        // A started fetch ends this run, and its result is merged on a later run.
                        if (createWidget(widgetJson, widgetId, currentTime, prevTime, timeChangeTrigger, vm)) {
                            return
                        }
                    }

                    val dataState = widgetDataMap.value[widgetId]

                    when (dataState) {

                        is WidgetDataSuccess -> {

                            // The merge works on a deep copy, so the dashboard's own widget object
                            // is left unmodified.
                            val updatedWidget = widgetJson.deepCopy()

                            val dataJson = JsonParser.parseString(dataState.json)

                            val rawConfig =
                                updatedWidget.getAsJsonObject("rawConfiguration")

                            // Without a rawConfiguration object the data is dropped, but the
                            // unchanged widget JSON is still pushed.
                            rawConfig?.add("data", dataJson)

                            val finalJson = updatedWidget.toString()

                            vm.setDashboardJson(finalJson)



                            // ignoreRefreshTrigger is cleared only once JavaScript is ready;
                            // otherwise it stays set for a later run.
                            if (ignoreRefreshTrigger.value && javascriptReady.value) {

                                ignoreRefreshTrigger.value = false
                            }
                        }

                        is WidgetDataEmpty -> {

                            // An empty result pushes no JSON and only clears ignoreRefreshTrigger,
                            // under the same JavaScript-ready rule.
                            if (ignoreRefreshTrigger.value) {

                                if (javascriptReady.value == true) {
                                    ignoreRefreshTrigger.value = false
                                }
                            }
                        }

                        else -> {}
                    }

                } catch (e: Exception) {
                    // Parse and merge errors are logged under the coroutine scope's class name
                    // instead of being thrown.
                    NRLogger.logError(coroutineScope.javaClass.simpleName, e)
                }
            }
        }
    }

    /**
     * Builds a DashboardWidget2 request from the widget JSON and asks the view model to fetch its
     * chart data; returns true once the fetch is requested and false if any step throws.
     */
    private fun createWidget(
        widgetJson: JsonObject,
        widgetId: String,
        currentTime: State<NRTime>,
        prevTime: MutableState<NRTime?>,
        timeChangeTrigger: MutableState<Boolean>,
        vm: DashboardDetailsWebViewModel
    ): Boolean {
        try {

            val widget =
                Gson().fromJson(widgetJson, DashboardWidget::class.java)

            val nrqls = ArrayList<String>()

            val rawConfig =
                widgetJson.getAsJsonObject("rawConfiguration")

            // Collects the query text of each entry in rawConfiguration.nrqlQueries in order,
            // skipping entries without a query field; a missing array leaves the list empty.
            rawConfig?.getAsJsonArray("nrqlQueries")?.let { queries ->

                for (i in 0 until queries.size()) {

                    val query =
                        queries[i].asJsonObject.get("query")?.asString

                    if (query != null) {
                        nrqls.add(query)
                    }
                }
            }

            val entry =
                DashboardWidget2(widgetId, widget, nrqls)

            // Recording the current time as fetched makes the next run treat the data as ready for
            // this time, so the fetch is not repeated.
            prevTime.value = currentTime.value

            // The time-change flag is cleared, so it alone no longer triggers work on the next
            // run.
            timeChangeTrigger.value = false

            vm.fetchChartDataForWidgets(
                listOf(entry)
            )
            return true

        } catch (e: Exception) {
            // on failure the caller goes on with the data already in the map
            return false
        }    }
}
