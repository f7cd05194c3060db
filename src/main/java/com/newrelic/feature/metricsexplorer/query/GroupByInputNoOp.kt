/*
 * String callback that discards its argument and does nothing.
 */
package com.newrelic.feature.metricsexplorer.query

object GroupByInputNoOp : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
