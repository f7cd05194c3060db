/*
 * Passes each changed search query to the view model in a new coroutine in its scope. Earlier
 * launches are not cancelled here, so one launch runs per change.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class EntitySelectorRouteSearchTextChanged(
    private val receiver: EntitySelectorViewModel,
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        receiver.viewModelScope.launch {
            receiver.onSearchTextChange(query)
        }
    }
}
