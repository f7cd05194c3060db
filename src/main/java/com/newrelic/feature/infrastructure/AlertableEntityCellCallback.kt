/*
 * Binds one AlertableEntity to a callback, so a call with no arguments passes that entity on.
 */
package com.newrelic.feature.infrastructure

import com.newrelic.core.entity.domain.Entity.AlertableEntity

private data class AlertableEntityCellCallback(
    private val callback: (AlertableEntity) -> Unit, private val entity: AlertableEntity
) : () -> Unit {
    override fun invoke() = callback(entity)
}
