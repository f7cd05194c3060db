/*
 * A non-composable no-argument function object that does nothing when invoked.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda5_1 : Function0<Unit> {

    override fun invoke() {
    }
}
