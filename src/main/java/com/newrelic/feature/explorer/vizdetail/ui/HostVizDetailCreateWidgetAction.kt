/*
 * Menu click handler that forwards each tap to the create-homescreen-widget callback.
 */
package com.newrelic.feature.explorer.vizdetail.ui

internal class HostVizDetailCreateWidgetAction(private val onCreateHomescreenWidget: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCreateHomescreenWidget()
    }
}
