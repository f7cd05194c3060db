/*
 * Queries the pill list for the config's entity, using the current groupBy key, sort key, time and
 * filter. It converts each row to a bar chart item and applies the list on the main dispatcher, or
 * applies the empty pill state otherwise.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.fetchPillData(config: EntityPillChartTraceConfig) {
    val entityAccountId = GuidUtil.getAccountIdFromGuid(config.title)
        ?.toLongOrNull()
        ?: accountProvider.getCurrentUserAndAccountId().accountId

    // A missing groupBy or sort selection is sent as an empty string.
    val result = config.getPillListQuery()?.getHttpResult(
        quabedorService,
        entityAccountId,
        config.title,
        groupBy?.keySet?.key.orEmpty(),
        sortByModel?.key.orEmpty(),
        time,
        createFilter()
    )

    // A null pill query result counts as failure here.
    if (result is HttpResult.Success) {
        val pills = result.data.map { pillData -> config.getDefaultConfig().toBarChartItem(pillData) }

        withContext(Dispatchers.Main) {
            applyPillData(ArrayList(pills))
        }
    } else {
        withContext(Dispatchers.Main) {
            applyEmptyPills()
        }
    }
}
