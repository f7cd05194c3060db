/*
 * Binds one entity to a click handler so it can be used where a no-argument callback is expected.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.entity.ui.Entity2

internal class EntityRowItemOnClick(
    private val onClick: (Entity2) -> Unit,
    private val entity: Entity2,
) : Function0<Unit> {
    override fun invoke() {
        onClick(entity)
    }
}
