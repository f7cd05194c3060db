/*
 * A non-composable no-argument function object whose invoke body is empty.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda18_1 : Function0<Unit> {

    override fun invoke() {
    }

}
