/*
 * Loads widgets from the view model's template file with its filter substituted and selects the
 * one matching widgetId. It then hands that widget to PillChartUiStateUpdater on the main
 * dispatcher. The entity fetch only supplies entityName, which becomes null when the fetch fails
 * or returns no entity.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import app.features.ProductFeatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPillChartTraceData(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The resolved id is not used further
        val resolvedAccountId = GuidUtil.getAccountIdFromGuid(viewModel.guid)?.toLongOrNull()
            ?: viewModel.accountRepository.getCurrentAccount().id

        val entity =
            viewModel.entityDao.getEntityWithGuid(viewModel.guid, ProductFeatures.EXPLORER).getOrNull() as SummaryMetricEntity?

        viewModel.entityName = entity?.name

        // Both placeholders are filled for every load, with the filter taken from the view model
        // as it stands.
        val mosaicWidgets = viewModel.widgetTemplateLoader.loadMosaicWidgets(
            viewModel.guid,
            viewModel.templateName,
            mapOf("{{group_by}}" to "", "{{filter}}" to viewModel.filter)
        )

        LogInstrumentation.d(scope.TAG, mosaicWidgets.toString())

        // With no match, selectedWidget keeps its previous value, but the updater receives null
        // and publishes the error state.
        val selectedWidget = mosaicWidgets.find { it.widgetId == viewModel.widgetId }

        selectedWidget?.let { viewModel.selectedWidget = selectedWidget }

        withContext(Dispatchers.Main) {
            PillChartUiStateUpdater(selectedWidget, viewModel).invoke()
        }
    }
}
