/*
 * Stores a summary entity's name and picks the LanguageConfig whose language equals the entity's,
 * falling back to Java. It then starts widget filtering for that config and records the first
 * template's breadcrumb.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import app.analytics.AnalyticsEvents2
import androidx.lifecycle.viewModelScope
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageDataApplier(
    private val viewModel: GenericVizDetailViewModel,
    private val entity: SummaryMetricEntity
) {
    suspend fun invoke() {
        viewModel.entityName = entity.name

        val selectedLanguageConfig = enumValues<GenericVizDetailViewModel.LanguageConfig>().find {
            it.language == entity.language
        } ?: GenericVizDetailViewModel.LanguageConfig.Java

        // launch returns at once, so invoke does not wait for the widgets and the breadcrumb is
        // recorded before they load.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FilterAndUpdateCurrentWidgets(selectedLanguageConfig, viewModel).invoke(this)
        }

        selectedLanguageConfig.templates.firstOrNull()?.mobileBreadcrumb?.let {
            AnalyticsEvents2.recordEvent(it)
        }
    }
}
