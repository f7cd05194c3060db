/*
 * Flips a row's expanded flag, writing the new value to the event's isExpanded before updating the
 * Compose state, so both agree after each call.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.runtime.MutableState
import infrastructure.InfraEvent

/**
 * Toggles expansion for a given event row.
 */
class InfraEventsListItemToggle(
    private val item: InfraEvent,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        item.isExpanded = !expanded.value
        expanded.value = !expanded.value
    }

}
