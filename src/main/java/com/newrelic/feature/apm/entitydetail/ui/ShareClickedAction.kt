/*
 * Suspending click handler that forwards share taps to the model's onShareClicked.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ShareClickedAction(private val receiver: ApmEntityDetailViewModel):
suspend ()->Unit{
    override suspend fun invoke() {
        receiver.onShareClicked()
    }
}
