package com.newrelic.feature.infrastructure.ui.events

/**
 * Invokes the callback with the EVENTS category.
 */
class InfraEventsSavedViewsClick(private val onOpen: (String, String) -> Unit) : () -> Unit {

    override fun invoke() {
        // Both arguments are fixed; "EVENTS" is the same category key that
        // InfraEventsFilterRemover uses.
        onOpen("EVENTS", "TRUE")
    }

}
