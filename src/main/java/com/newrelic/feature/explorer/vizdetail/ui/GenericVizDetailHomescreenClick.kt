package com.newrelic.feature.explorer.vizdetail.ui

/**
 * Invokes the wrapped callback when the homescreen action item is clicked.
 */
class GenericVizDetailHomescreenClick(
    private val onCreateWidget: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Forwards the click unchanged; the actions row remembers this wrapper keyed on
        // onCreateWidget.
        onCreateWidget()
    }
}
