/*
 * A non-composable function object that receives a String and ignores it.
 */
package com.newrelic.core.ui.navigation

internal object TopBarsLambda8_1 : Function1<String, Unit> {

    override fun invoke(p1: String) {
    }
}
