/*
 * Adapts a checked-change callback to the entity click handler: the new Boolean is ignored and
 * only the bound entity is passed on.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.entity.ui.Entity2

internal class EntityRowItemOnCheckedChange(
    private val onClick: (Entity2) -> Unit,
    private val entity: Entity2,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onClick(entity)
    }
}
