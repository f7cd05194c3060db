/*
 * Click wrapper that calls the captured onClick and adds nothing else.
 */
package com.newrelic.feature.infrastructure

internal class InfraListChartsContentLambda1(private val onClick: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
