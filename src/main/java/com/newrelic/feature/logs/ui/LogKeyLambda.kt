/*
 * Gives each lazy list row its log's message id as the row key.
 */
package com.newrelic.feature.logs.ui

import logs.ShowData

internal class LogKeyLambda(
    private val state: ShowData
) : (Int) -> Any {
    override fun invoke(index: Int): Any = (state.logs[index]).messageId
}
