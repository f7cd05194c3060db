/*
 * A non-composable function object that accepts a String and ignores it.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda11_1 : Function1<String, Unit> {

    override fun invoke(p1: String) {
    }
}
