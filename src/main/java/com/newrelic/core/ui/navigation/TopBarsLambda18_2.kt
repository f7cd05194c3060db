/*
 * A non-composable no-argument function object that returns without doing anything.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda18_2 : Function0<Unit> {

    override fun invoke() {
    }

}
