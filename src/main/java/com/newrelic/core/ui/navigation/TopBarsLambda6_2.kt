/*
 * A non-composable function object that takes a String and discards it.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda6_2 : Function1<String, Unit> {

    override fun invoke(p1: String) {
    }
}
