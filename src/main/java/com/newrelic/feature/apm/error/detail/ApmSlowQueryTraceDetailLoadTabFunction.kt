/*
 * Callable object that passes a tab position on to the view model's loadTabData.
 */
package com.newrelic.feature.apm.error.detail

internal class ApmSlowQueryTraceDetailLoadTabFunction(private val receiver: ApmSlowQueryTraceDetailViewModel) {
    operator fun invoke(position: Int) {
        receiver.loadTabData(position)
    }
}
