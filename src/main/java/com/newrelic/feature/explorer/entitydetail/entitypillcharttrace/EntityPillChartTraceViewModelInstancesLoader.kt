/*
 * Fetches traces for the config's entity, the selected key, the time and the current filter, then
 * maps each trace to a display item. On the main dispatcher, it stores the items through
 * applyInstancesData, or shows the failed state through applyEmptyInstances.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.errors.model.EntityTraceItems
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.network.http.HttpResult
import format.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.fetchInstancesData(config: EntityPillChartTraceConfig) {
    // Same account fallback as the other loaders: the id read from config.title, else the current
    // user's account id.
    val entityAccountId = GuidUtil.getAccountIdFromGuid(config.title)
        ?.toLongOrNull()
        ?: accountProvider.getCurrentUserAndAccountId().accountId

    // When the config has no traces query, traces stays null, which is not a Success and so takes
    // the failed branch.
    val traces = config.getTracesQuery()
        ?.getHttpResult(
            quabedorService,
            entityAccountId,
            config.title,
            null,
            time,
            selectedKey.orEmpty(),
            createFilter()
        )

    if (traces is HttpResult.Success) {
        // The date format is read once and shared by every trace mapping.
        val dateFormat = TimeFormatter.dateFormat
        val instances: ArrayList<Any> = ArrayList(traces.data.map { trace ->
            // A trace the configured mapper rejects falls back to the default trace item
            try {
                config.getChartSettings().map(
                    trace, dateFormat
                )
            } catch (e: IllegalArgumentException) {
                EntityTraceItems.toEntityTraceItem(trace)
            }
        })

        withContext(Dispatchers.Main) {
            applyInstancesData(instances, config)
        }
    } else {
        withContext(Dispatchers.Main) {
            applyEmptyInstances()
        }
    }
}
