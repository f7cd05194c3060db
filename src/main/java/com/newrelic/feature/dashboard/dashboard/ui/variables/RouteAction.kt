/*
 * Function object that runs the wrapped action each time it is invoked, adding nothing.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

private class RouteAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
