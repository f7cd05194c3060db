/*
 * A non-composable no-argument function object with an empty invoke.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda6_1 : Function0<Unit> {

    override fun invoke() {
    }
}
