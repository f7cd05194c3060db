/*
 * Accepts a string argument and discards it, changing nothing.
 */
package com.newrelic.feature.metricsexplorer

object LoadingStateNoOp: Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
