/*
 * Wraps a no-argument click callback and forwards each invocation to it unchanged.
 */
package com.newrelic.feature.logs.ui

private class LogTimeChipClickLambda(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
