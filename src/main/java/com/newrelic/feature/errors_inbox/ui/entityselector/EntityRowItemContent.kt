/*
 * Wraps one entity row as an object that can be stored and invoked later; invoking it renders
 * EntityRowItem with the captured entity, selected flag and click callback.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2

internal class EntityRowItemContent(
    private val entity: Entity2,
    private val isSelected: Boolean,
    private val onClick: (Entity2) -> Unit,
) {
    @Composable
    operator fun invoke() {
        EntityRowItem(entity, isSelected, onClick)
    }
}
