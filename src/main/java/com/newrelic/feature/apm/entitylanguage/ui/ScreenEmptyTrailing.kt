package com.newrelic.feature.apm.entitylanguage.ui

// No-op refresh callback for the widget list.
internal class ScreenEmptyTrailing : () -> Unit {
    /**
     * Pulling to refresh requests no reload. The scaffold ends the indicator in each state it
     * renders.
     */
    override fun invoke() = Unit
}
