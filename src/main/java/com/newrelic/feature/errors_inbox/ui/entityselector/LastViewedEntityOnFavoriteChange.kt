/*
 * Binds an entity to a favorite setter, turning a toggle's new Boolean into a call with that
 * entity and that value.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.entity.ui.Entity2

internal class LastViewedEntityOnFavoriteChange(
    private val onSetFavorite: (Entity2, Boolean) -> Unit,
    private val entity: Entity2,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onSetFavorite(entity, p1)
    }
}
