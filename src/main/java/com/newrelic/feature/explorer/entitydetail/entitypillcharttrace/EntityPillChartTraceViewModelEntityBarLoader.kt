/*
 * Looks up the summary entity for the current guid with the current filter. When one is found, it
 * applies it to the top bar and entity state on the main dispatcher.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.dao.EntityDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.fetchEntityBarData() {
    val entityAccountId = GuidUtil.getAccountIdFromGuid(entityGuid.value)
        ?.toLongOrNull()
        ?: accountProvider.getCurrentUserAndAccountId().accountId

    val entity = entityDAO.getEntityWithGuid(entityGuid.value, createFilter()).getOrNull()

    // A null lookup result leaves the top bar state as it was.
    entity?.let {
        withContext(Dispatchers.Main) {
            applyEntityBar(it)
        }
    }
}
