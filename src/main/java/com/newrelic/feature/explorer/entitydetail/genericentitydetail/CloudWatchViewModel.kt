/*
 * Loads two widget templates for one entity and exposes them as Compose state. The time range
 * starts from the time_arg navigation argument and is replaced by each value the shared time
 * picker emits, and every replacement triggers a fresh load of both templates.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import android.app.Application
import analytics.AnalyticsEvents
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import entity.templates.WidgetTemplateLoader
import app.analytics.AnalyticsEvents2
import app.di2.CloudWatchUiState
import app.di2.DataLoaded

class CloudWatchViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val repository: WidgetTemplateLoader,
    private val timePicker: EntityTimeStore
) : AndroidViewModel(application) {
    /**
     * A missing guid_arg or title_arg throws IllegalStateException while the view model is being
     * constructed.
     */
    val guid = checkNotNull(handle.get<String>("guid_arg"))
    val title = checkNotNull(handle.get<String>("title_arg"))

    /**
     * Assigned in init before any load can read it; each load reports whatever value this holds
     * when that load finishes.
     */
    var time: NRTime

    // Loading starts on first access of the state.
    val uiState by lazy {
        getData()
        // neverEqualPolicy makes every assignment notify observers, even when the new DataLoaded
        // equals the previous one.
        mutableStateOf<CloudWatchUiState>(CloudWatchUiState.DEFAULT, neverEqualPolicy())
    }

    val buttons = mutableStateListOf(
        SegmentedButtonData.Item("Performance", true),
        SegmentedButtonData.Item("Errors")
    )

    init {
        val arg = handle.get<String>("time_arg")
        // A null or empty argument yields NRTime.DEFAULT_TIME; any other string is handed to
        // NRTimeFactory as JSON.
        time = if (arg.isNullOrEmpty()) NRTime.DEFAULT_TIME else NRTimeFactory.fromJsonOrDefault(arg)

        AnalyticsEvents2.recordEvent(AnalyticsEvents.LAMBDA_CLOUDWATCH_VIEW)

        viewModelScope.launch {
            timePicker.publicTimeState.collectLatest {
                time = it
                // The load runs in its own coroutine, so when collectLatest cancels this block on
                // a new emission, the load already started keeps running.
                viewModelScope.launch {
                    getData()
                }
            }
        }
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            val top = repository.loadTemplate(guid, "entity-lambda/cloudwatch_metrics_performance_metrics_template.json", null, )
            val errors = repository.loadTemplate(guid, "entity-lambda/cloudwatch_metrics_error_metrics_template.json", null, )

            withContext(Dispatchers.Main) {
                // The result is written back on Main, pairing both templates with the time held at
                // completion.
                uiState.value = DataLoaded(top, errors, time)
            }
        }
    }
}
