/*
 * No-argument callback that sends the inverse of the flag captured at construction; a captured
 * true always sends false, even when invoked repeatedly.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.entity.ui.Entity2

internal class LastViewedEntityOnSetFavorite(
    private val onSetFavorite: (Entity2, Boolean) -> Unit,
    private val entity: Entity2,
    private val isFavorite: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        onSetFavorite(entity, !isFavorite)
    }
}
