/*
 * A shared callback that does nothing, for top app bar slots that need no handler.
 */
package com.newrelic.core.ui.navigation

object NrSearchTopAppBarNoop: () -> Unit {
    override fun invoke() {}
}
