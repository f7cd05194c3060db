/*
 * A plain, non-composable no-argument function object whose invoke returns immediately.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda10_1 : Function0<Unit> {

    override fun invoke() {
    }
}
