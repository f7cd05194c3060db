/*
 * Extensions on DashboardDetailsWebViewModel that load a dashboard's details, fetch its widgets'
 * chart data and build a share intent. fetchDashboardDetails moves dashboardStateFlow from
 * LoadingState to DashboardDetailsResult or DashboardErrorState. On a reload it first refreshes
 * the filter store and the variable store, so that the filter and variable steps that follow read
 * the new values. getShareIntent publishes its intent through shareIntentFlow, with
 * shareIntentLoading set while it works.
 */
package com.pribeto.feature.dashboard.details.viewModel

// Stays out of the build: the extension half of the former DashboardDetailsWebViewModel.2.kt, a repeat of
// the class's own fetchDashboardDetails / getShareIntent / fetchChartDataForWidgets in another state shape
// (a9.*, y4.DashboardJsonParser), reading the class's private members.

import analytics.reporting.ReportingPair
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.dashboard.usecase.DashboardUseCase
import com.newrelic.feature.timepicker.TimePickerUseCase
import com.pribeto.basemodels.cds.NrqlVizTypeDecider
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.dashboard.DashboardWidget
import com.pribeto.corecommon.NRPermalinkType
import com.pribeto.domain.dashboard.usecase.DashboardUseCases
import com.pribeto.domain.link.usecase.ShareLinkUseCase
import com.pribeto.domaincds.usecase.ChartDataUseCase
import com.pribeto.feature.dashboard.details.variables.DashboardVariable
import com.pribeto.feature.dashboard.details.variables.DashboardVariableStore
import dashboardstate.DashboardLoaded
import dashboardstate.DashboardLoading
import dashboardstate.DashboardState
import dashboardstate.WidgetData
import dashboardstate.WidgetDataError
import dashboardstate.WidgetDataLoaded
import dashboardstate.WidgetRequest
import nrql.parse.NrqlFilterParser
import link.LinkRepository
import nrqlfilter.DashboardNrqlFilterStore
import nrqlfilter.FilterPreferences
import preferences.PreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.RegexOption
import a9.DashboardDetailsResult
import a9.DashboardErrorState
import a9.DashboardWidget2
import a9.LoadingState
import a9.WidgetDataSource
import y4.DashboardJsonParser
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException


/**
 * Widgets are fetched one at a time, in list order. Each is marked LOADING just before its own
 * fetch, so later widgets change state only when their turn comes. An empty list does nothing.
 */
private suspend fun DashboardDetailsWebViewModel.fetchChartDataForWidgets(widgets: List<DashboardWidget2>) {
    widgets.forEach { widget ->
        // Mark widget as loading data
        setWidgetData(widget.id, WidgetDataSource.LOADING)
        fetchChartDataForWidget(widget)
    }
}

/**
 * With isReloading false, the stores are left as they are and hasLoaded is not touched; only the
 * JSON is rebuilt and published.
 */
private suspend fun DashboardDetailsWebViewModel.fetchDashboardDetails(isReloading: Boolean) {
    try {
        dashboardStateFlow.value = LoadingState
        val detailsResponse = detailsUseCase.getDetailsRawResponse(entityGuid)
        val failure = detailsResponse.exceptionOrNull()
        if (failure != null) {
            // Cancellation is rethrown so that the coroutine stops instead of showing an error
            // state.
            if (failure is CancellationException) {
                throw failure
            }
            dashboardStateFlow.value = DashboardErrorState(failure.message ?: "Failed to fetch dashboard details")
            return
        }
        val dashboardDetailsResult = detailsResponse.getOrNull()
        if (dashboardDetailsResult != null) {
            if (isReloading) {
                val filtersResponse = parseVariables(dashboardDetailsResult)

                // Extract Account Id
                var accountId: Long? = null
                // A missing step in the path gives null through the safe calls. A value that
                // cannot be read as a long throws, is logged and leaves accountId null.
                // setAccountId is called in every case.
                try {
                    val data = dashboardDetailsResult.getAsJsonObject("data")
                    accountId = data?.getAsJsonObject("actor")?.getAsJsonObject("entity")?.get("accountId")?.asLong
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                filterStore.setAccountId(filtersResponse, accountId)

                val (parsedResponse, loaded) = DashboardJsonParser.parse(dashboardDetailsResult)
                variableStore.variables.value = parsedResponse
                variableStore.setDefaultValues(loaded)
                dashboardUseCase.getVariableOptions(parsedResponse)

                // Key each variable by the text between "name=" and the next comma
                val selectedFilters = LinkedHashMap<String, List<String>>()
                for ((key, values) in variableStore.getSelectedValues()) {
                    // For example, key text "Variable(name=region, type=ENUM)" gives "region".
                    // Text without "name=" is kept whole up to its first comma. Null values are
                    // dropped.
                    val name = key.toString().substringAfter("name=").substringBefore(",").trim()
                    selectedFilters[name] = values.mapNotNull { it?.toString() }
                }
                // Replaces all previously selected filters at once.
                filterStore.selectedFilters.value = selectedFilters
            }

            // Filters are applied to the raw JSON first, and variable values are applied to that
            // result.
            val modifiedJson = applyVariableValues(applyFiltersToDashboardJson(dashboardDetailsResult))

            dashboardStateFlow.value = DashboardDetailsResult(modifiedJson)

            try {
                // The first page's guid becomes platformSource. With no pages, or no guid, the
                // previous value stays.
                val platformSourceName =
                    dashboardDetailsResult
                        .getAsJsonObject("data")
                        ?.getAsJsonObject("actor")
                        ?.getAsJsonObject("entity")
                        ?.getAsJsonArray("pages")
                        ?.firstOrNull()
                        ?.asJsonObject
                        ?.get("guid")
                        ?.asString

                platformSourceName?.let {
                    platformSource.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // hasLoaded is set only after a reload that reached this point.
            if (isReloading) {
                hasLoaded = true
            }
        } else {
            dashboardStateFlow.value = DashboardErrorState("Dashboard details not found")
        }
    } catch (cancel: CancellationException) {
        // Rethrown before the general catch below, which would otherwise turn cancellation into an
        // error state.
        throw cancel
    } catch (e: Exception) {
        dashboardStateFlow.value = DashboardErrorState(e.message ?: "Unexpected error occurred")
    }
}

/**
 * When a time is selected, the work goes to getQueryBuilderShareIntent and this function returns
 * at once.
 */
private suspend fun DashboardDetailsWebViewModel.getShareIntent() {
    try {
        shareIntentLoading.value = true
        val selectedTime = selectedTime.value
        if (selectedTime != null) {
            getQueryBuilderShareIntent(selectedTime)
            return
        }
        // The link is made for entityGuid. On success it is shared as plain text in an ACTION_SEND
        // intent.
        val shortenUrl = linkUseCase.invoke(entityGuid)
        shortenUrl.onSuccess { url ->
            val shareIntent =
                Intent().apply {
                    // Create the ACTION_SEND intent
                    action = Intent.ACTION_SEND
                    // Add the link as an extra
                    putExtra(Intent.EXTRA_TEXT, url)
                    // Set the MIME type
                    type = "text/plain"
                }
            shareIntentFlow.value = shareIntent
        }
        // On failure the error is only logged, and shareIntentFlow keeps its previous value.
        shortenUrl.onFailure { it.printStackTrace() }
        shareIntentLoading.value = false
    } catch (e: Exception) {
        e.printStackTrace()
        shareIntentLoading.value = false
    }
}
