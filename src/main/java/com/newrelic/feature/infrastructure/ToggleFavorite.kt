/*
 * Toggles an entity's favorite flag through favoritesManager using the current token and user
 * details. When that call returns true, the table's rows are rebuilt so rows with the entity's
 * guid carry the toggled copy, and a success state with the table and no charts is published. When
 * it returns false, tableData and the UI state are left unchanged.
 */
package com.newrelic.feature.infrastructure

import com.newrelic.core.entity.domain.Entity.AlertableEntity
import app.features.ProductFeatures
import uistate.InfraSuccessState

internal suspend fun BaseInfraScreenViewModel.toggleFavorite(entity: AlertableEntity) {
    // Throws if no token is current.
    val credentials = accountProvider.getCurrentToken()!!
    val userAndAccountIdInfo = accountProvider.getCurrentUserAndAccountId()

    val isAddedFavorite = favoritesManager.toggleFavorite(
        guid = entity.guid,
        capability = ProductFeatures.INFRA,
        accessToken = credentials.access_token,
        tokenType = credentials.tokenType.name,
        userId = userAndAccountIdInfo.userId,
        accountId = userAndAccountIdInfo.accountId,
        isStaging = userAndAccountIdInfo.environment.isStaging,
        regionCode = userAndAccountIdInfo.regionCode
    )

    if (isAddedFavorite) {
        var alertEntities = tableData?.rowHeader?.map { it.alertableEntity }?.toMutableList()
            ?: mutableListOf()
        // Null entities compare as an empty guid; the result is -1 when nothing matches.
        val arrayListIndex = alertEntities.indexOfFirst { (it?.guid ?: "") == entity.guid }

        // The new flag is the opposite of the passed entity's flag, not of the stored row's.
        val updatedEntityRow =
            alertEntities.firstOrNull { (it?.guid ?: "") == entity.guid }
                ?.copyWithToggledFavorite(!entity.isFavorite)

        // A non-null copy means a match was found, so the index is at least 0 here.
        if (arrayListIndex < alertEntities.size && updatedEntityRow!= null) {
            alertEntities[arrayListIndex] = updatedEntityRow

            // Keep only the first entity for each guid
            alertEntities = alertEntities.distinctBy { it?.guid ?: "" }.toMutableList()
        }

        val rowHeadersList = tableData?.rowHeader

        // Headers are rebuilt by guid, each taking the kept entity with its own guid, and every
        // selection is cleared. Stays null without table data.
        tableData = rowHeadersList?.let { rows ->
            tableData?.copy(rowHeader = rows.mapIndexed { index, e ->
                e.copy(
                    isSelected = false,
                    alertableEntity = alertEntities.firstOrNull {
                        (it?.guid ?: "") == (e.alertableEntity?.guid ?: "")
                    } ?: e.alertableEntity
                )
            })
        }

        // Published even when tableData is still null.
        uiState.value = InfraSuccessState(
            tableData = tableData,
            charts = null,
            isTable = isTableView,
            currentFilter = currentFilter
        )
    }
}
