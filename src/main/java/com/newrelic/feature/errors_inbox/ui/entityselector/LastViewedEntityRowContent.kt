/*
 * Captures one last-viewed entity, its favorite flag and the setter. Invoking it renders
 * LasViewedEntityRowItem with these three values in order.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2

internal class LastViewedEntityRowContent(
    private val entity: Entity2,
    private val isFavorite: Boolean,
    private val onSetFavorite: (Entity2, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        LasViewedEntityRowItem(
            entity,
            isFavorite,
            onSetFavorite
        )
    }
}
