/*
 * Wraps InfraAlertableEntityCell and its three arguments as a composable value. Being a data
 * class, two instances with equal fields compare equal.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.entity.domain.Entity.AlertableEntity

private data class AlertableEntityCellContent(
    private val onClick: (AlertableEntity) -> Unit,
    private val modifier: Modifier,
    private val entity: AlertableEntity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = InfraAlertableEntityCell(onClick, modifier, entity)
}
