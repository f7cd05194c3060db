/*
 * A non-composable no-argument function object whose invoke does nothing.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda13_1 : Function0<Unit> {

    override fun invoke() {
    }
}
