/*
 * Records the confirmed-delete analytics event before asking the view model to start a new
 * conversation, so the event is sent even if that call throws.
 */
package com.newrelic.feature.nrai.chat

import analytics.AnalyticsEvents
import tracking.Analytics

internal class NewConversationClick(
    private val viewModelCallbacks: NRAIViewModel.Callbacks
) : () -> Unit {
    override fun invoke() {
        Analytics.recordEvent(AnalyticsEvents.NRAI_DELETE_CONVERSATION_CONFIRMED)
        viewModelCallbacks.onNewConversation()
    }
}
