/*
 * Records the delete tap in analytics, then sets the shared flag to true so composables reading it
 * show the confirmation; nothing is deleted here.
 */
package com.newrelic.feature.nrai.chat

import analytics.AnalyticsEvents
import androidx.compose.runtime.MutableState
import tracking.Analytics

internal class NRAIScreenDeleteClick(private val deleteConfirmationIsOpen: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        Analytics.recordEvent(AnalyticsEvents.NRAI_DELETE_CONVERSATION_TAPPED)
        deleteConfirmationIsOpen.value = true
    }
}
