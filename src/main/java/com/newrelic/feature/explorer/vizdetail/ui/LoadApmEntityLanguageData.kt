/*
 * Fetches the entity for the view model's guid under the APM feature. When the entity is a
 * SummaryMetricEntity, it passes it to LanguageDataApplier on the IO dispatcher. A failed fetch
 * sets the error state.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.guid.GuidUtil
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.VizDetailErrorState

class LoadApmEntityLanguageData(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke() {
        // The resolved id is not used further
        val resolvedAccountId = GuidUtil.getAccountIdFromGuid(viewModel.guid)?.toLongOrNull()
            ?: viewModel.accountRepository.getCurrentAccount().id

        val dataResponse =
            viewModel.entityDao.getEntityWithGuid(viewModel.guid, ProductFeatures.APM)

        // isFailure and isSuccess are exclusive, so exactly one of the two branches below runs.
        if (dataResponse.isFailure) {
            viewModel.uiState.value = VizDetailErrorState
        }
        if (dataResponse.isSuccess) {
            // A null value or any entity type other than SummaryMetricEntity shows the
            // error state.
            val entity = dataResponse.getOrNull() as? SummaryMetricEntity
            if (entity == null) {
                viewModel.uiState.value = VizDetailErrorState
                return
            }
            with(entity) {
                // withContext waits only for LanguageDataApplier itself; the widget loading it
                // launches keeps running in the view model's scope afterwards.
                withContext(Dispatchers.IO) {
                    LanguageDataApplier(viewModel, this@with).invoke()
                }
            }
        }
    }
}
