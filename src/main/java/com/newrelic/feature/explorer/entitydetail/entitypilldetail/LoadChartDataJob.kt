/*
 * Loads the chart templates for the entity and publishes them into the view model's UI state on
 * the main thread. The view model's default title, filter and subtitle fill the template
 * placeholders. Before they are published, the loaded items get new unique ids and are wrapped in
 * ChartData with the current entity guid and name.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.state2.ChartData
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.camelCaseToLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.model.DetailScreenConfig

@Instrumented
class LoadChartDataJob (private val viewModel: PillDetailViewModel, private val entityData: DetailScreenConfig){
    suspend fun run(){
        // Keys are literal placeholder tokens, and the group-by title is the default title passed
        // through camelCaseToLabel.
        val availableProperty : Map<String, String> =  mapOf(
            "{{group_by}}" to viewModel.getDefaultTitle(),
            "{{group_by_title}}" to viewModel.getDefaultTitle().camelCaseToLabel(),
            "{{filter}}" to viewModel.getDefaultFilter(),
            "{{filter_clause}}" to viewModel.getDefaultSubTitle()
        )
        LogInstrumentation.d("APMService-EntityPillDetailViewModel", "EntityPillDetailViewModel")
        val data = viewModel.dataStore.loadTemplate(entityData.name, viewModel.getEntityName(), availableProperty )
        // Each item is copied with uniqueId set to the current time in milliseconds, read
        // separately for each item.
        val dataWithUpdates = data.map { it.copy(uniqueId = System.currentTimeMillis()) }
        withContext(Dispatchers.Main) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                chartLoadingState = ChartData(
                    viewModel.entityGuid.value,
                    viewModel.getEntityName(),
                    dataWithUpdates
                )
            )
        }
    }
}
