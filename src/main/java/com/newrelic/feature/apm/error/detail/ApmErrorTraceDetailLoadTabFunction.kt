/*
 * Callable object that passes a tab position on to the view model's loadTabData.
 */
package com.newrelic.feature.apm.error.detail

internal class ApmErrorTraceDetailLoadTabFunction(private val receiver: ApmErrorTraceDetailViewModel) {
    operator fun invoke(position: Int) {
        receiver.loadTabData(position)
    }
}
