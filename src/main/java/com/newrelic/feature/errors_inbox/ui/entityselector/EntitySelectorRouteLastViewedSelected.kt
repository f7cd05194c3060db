/*
 * Forwards a last-viewed entity pick and its Boolean flag to the view model. The call runs in a
 * coroutine launched in the view model's scope, so the callback returns immediately.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.entity.ui.Entity2

internal class EntitySelectorRouteLastViewedSelected(
    private val receiver: EntitySelectorViewModel,
) : Function2<Entity2, Boolean, Unit> {
    override fun invoke(p1: Entity2, p2: Boolean) {
        receiver.viewModelScope.launch {
            receiver.onLastViewedEntitySelected(p1, p2)
        }
    }
}
