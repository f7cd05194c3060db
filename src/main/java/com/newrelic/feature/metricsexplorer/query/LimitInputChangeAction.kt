/*
 * Wraps onValueChange and forwards each new limit text to it unchanged.
 */
package com.newrelic.feature.metricsexplorer.query

internal class LimitInputChangeAction(private val onValueChange: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        onValueChange.invoke(p1)
    }
}
