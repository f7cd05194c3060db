package com.newrelic.feature.errors_inbox.detail

/**
 * Does nothing beyond the type check; it changes no state and navigates nowhere.
 */
class NoDataStateAction(private val state: HasTitle): () -> Unit {
    override fun invoke() {
        // Only meant for the no-data state; any other state fails the cast.
        state as NoDataState
    }
}
