/*
 * Sets up the screen's state and loads its data. createUiState starts getData in the background
 * and returns Loading at once. getData shows the entity's top bar, caches widget templates for
 * each language tab, then publishes DataLoaded.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents2
import app.errors.model.AlertableEntityTopBarData
import app.features.ProductFeatures
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.feature.apm.entitylanguage.ui.ApmEntityLanguageViewModel.LanguageConfig
import data.DataLoaded
import data.ErrorState
import data.LoadingState
import data.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ApmEntityLanguageViewModel.createUiState(): MutableState<UiState> {
    viewModelScope.launch(Dispatchers.IO) { getData() }
    // With neverEqualPolicy, every assignment notifies observers, even when the new state equals
    // the old one.
    return mutableStateOf(LoadingState, neverEqualPolicy())
}

internal suspend fun ApmEntityLanguageViewModel.getData() {
    // Uses the account id from the entity GUID when it parses as a number, and otherwise the
    // current account's id.
    val accountId = GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
        ?: accountRepository.getCurrentAccount().id

    val entity = entityDao.getEntityWithGuid(entityGuid, ProductFeatures.APM).getOrElse {
        // If the entity lookup fails, ErrorState is set and getData returns early, so entityItem
        // and topBarData are never set.
        uiState.value = ErrorState
        return
    }
    withContext(Dispatchers.Main){
        entityItem=entity
        topBarData.value = AlertableEntityTopBarData(
            title = entity.name,
            alertSeverity = entity.alertSeverity,
            upgradeLabel = null
        )
    }

        withContext(Dispatchers.IO){
        // A missing or unknown language falls back to the Java configuration.
        val languageConfig = LanguageConfig.all.find { it.key == entity.language } ?: LanguageConfig.Java
        val langName = languageConfig.language.name.lowercase()

        languageConfig.tabs.forEachIndexed { tabIndex, tabConfig ->
            listOfNotNull(tabConfig.clusterFileName, tabConfig.instanceFileName).forEach { fileName ->
                val filterClause = NrqlFilter.whereClause(filters)
                // The key pairs the tab position with the template file, so a tab with both
                // cluster and instance files gets two entries.
                val cacheKey = tabIndex to fileName
                var widgets: List<Widget> = widgetTemplateLoader.loadTemplate(entityGuid, fileName, mapOf("{{filter_clause}}" to filterClause))
                widgets = widgets.map { widget ->
                    val newData = if (widget.data.facet != null) widget.data.copy(facet = listOf(langName)) else widget.data
                    val rawConfig = widget.rawConfiguration.toMutableMap()
                    rawConfig["accountId"] = accountId
                    widget.copy(data = newData, rawConfiguration = rawConfig)
                }
                widgetCache[cacheKey] = widgets
            }
        }
        // Only the last tab's breadcrumb is recorded.
        languageConfig.tabs.lastOrNull()?.mobileBreadcrumb?.let { AnalyticsEvents2.recordEvent(it) }
        withContext(Dispatchers.Main){
            val initialTabState: TabState = tabState.value
            // Keeps the selected tab index while swapping in the language config.
            tabState.value = TabState(languageConfig,initialTabState.currentIndex)
            val buildingEntity = buildEntityItems(entityGuid)
            uiState.value = DataLoaded(buildingEntity,currentTime,entityGuid,entityItem)
        }
    }

}
