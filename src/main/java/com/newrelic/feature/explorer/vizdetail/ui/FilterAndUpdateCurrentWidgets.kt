/*
 * Loads the widgets of every template in the given language configuration and picks the one whose
 * widget id equals the view model's widgetId. It then hands that widget, or null, to
 * WidgetUiStateUpdater on the main dispatcher. It reads guid, widgetId and widgetTemplateLoader
 * from the view model, and writes selectedWidget only on a match.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ext.TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterAndUpdateCurrentWidgets(
    private val config: GenericVizDetailViewModel.LanguageConfig,
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        val resultantWidgets = mutableListOf<Widget>()
        // Each template adds its cluster file's widgets and then its instance file's widgets,
        // skipping null names, so the list keeps that order.
        config.templates.forEach { template ->
            listOf(template.clusterFileName, template.instanceFileName)
                .forEach { fileName ->
                    fileName?.let {
                        viewModel.widgetTemplateLoader.loadMosaicWidgets(
                            viewModel.guid,
                            it,
                            mapOf("{{filter_clause}}" to "")
                        ).toCollection(resultantWidgets)
                    }
                }
        }

        LogInstrumentation.d(scope.TAG, resultantWidgets.toString())

        // find returns the first match, so with duplicate ids the earlier file wins; with no match
        // the updater gets null and shows the error state.
        val selectedWidget = resultantWidgets.find { it.widgetId == viewModel.widgetId }

        selectedWidget?.let { viewModel.selectedWidget = it }

        withContext(Dispatchers.Main) {
            WidgetUiStateUpdater(selectedWidget, viewModel).invoke()
        }
    }
}
