/*
 * Fetches the entity for the current guid and time window. On the main thread it then fills the
 * top bar, stores the entity model, sets the selected instance and the tabs, and starts chart or
 * instance loading. If no entity comes back, the view model is left unchanged. Analytics are
 * recorded on IO in the view model scope, apart from the loading.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.errors.model.AlertableEntityTopBarData
import app.analytics.AnalyticsEvents2
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.dao.EntityDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class LoadEntityBarDataJob(private val viewModel: PillDetailViewModel) {
     suspend fun run(){
        val guid = viewModel.entityGuid.value
        val accountId = GuidUtil.getAccountIdFromGuid(guid)
            ?.takeIf { it.toLongOrNull() != null }?.toLong() ?: viewModel.accountProvider
            .getCurrentUserAndAccountId()
            .accountId
        // getOrNull turns a failed lookup into null, which skips every update below.
        val entity = viewModel.repository.getEntityWithGuid(
            guid,
            viewModel.getTimeWindow()
        ).getOrNull()
        if (entity != null) {
            withContext(Dispatchers.Main) {
                viewModel.getTopBarState().value = AlertableEntityTopBarData(
                    alertSeverity = entity.alertSeverity,
                    title = entity.name,
                    subTitle = viewModel.subTitle.value
                )

                viewModel.entity = viewModel.toEntityModel(entity)
                // This must be set before loadInstancesData runs, because the traces query reads
                // selectedInstanceId.
                viewModel.selectedInstanceId = viewModel.entity?.getTraceTitle()

                viewModel.uiState.value = viewModel.uiState.value.copy(
                    tabs = viewModel.entity?.getTabs() ?: listOf()
                )
                viewModel.getCurrentFilter()

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.entity?.getChartConfig()?.let {
                        AnalyticsEvents2.recordEvent(it)
                    }
                    viewModel.recordAnalytics(viewModel.selectedIndex)
                }
                // Chart data is loaded for an entity with charts. Instances are loaded when it has
                // none, or when no entity model was produced.
                viewModel.entity?.let {
                    if (it.hasCharts()) {
                        viewModel.loadChartData()
                    } else {
                        viewModel.loadInstancesData()
                    }
                } ?: viewModel.loadInstancesData()
            }
        }
    }
}
