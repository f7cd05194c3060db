/*
 * Queries group-by options for the config's entity over the selected time and current filter. On
 * the main dispatcher, it applies them through applyGroupBy on success, or clears them through
 * applyEmptyGroupBy for any other result.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.data.entity.query.EntityGroupByQuery
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.fetchGroupByData(
    config: EntityPillChartTraceConfig,
    query: EntityGroupByQuery,
    provider: BaseEntityAttributeProvider
) {
    // The account id is read from config.title through GuidUtil. A null or non-numeric result
    // falls back to the current user's account id.
    val entityAccountId: Long = GuidUtil.getAccountIdFromGuid(config.title)
        ?.toLongOrNull()
        ?: accountProvider.getCurrentUserAndAccountId().accountId

    val result = query.getHttpResult(
        quabedorService,
        entityAccountId,
        config.title,
        time,
        createFilter()
    )

    if (result is HttpResult.Success) {
        withContext(Dispatchers.Main) {
            applyGroupBy(provider, result)
        }
    } else {
        withContext(Dispatchers.Main) {
            applyEmptyGroupBy()
        }
    }
}
