/*
 * A non-composable no-argument function object with nothing in its invoke.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda18_3 : Function0<Unit> {

    override fun invoke() {
    }

}
