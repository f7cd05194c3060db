/*
 * A tap handler for the negative rating that records the negative-feedback analytics event first,
 * then opens the feedback screen with "down".
 */
package com.newrelic.feature.nrai.chat

import analytics.AnalyticsEvents
import tracking.Analytics

internal class RatingNegativeClick(
    internal val navigateToNRAIFeedback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.recordEvent(AnalyticsEvents.NRAI_NEGATIVE_FEEDBACK_TAPPED)
        navigateToNRAIFeedback("down")
    }
}
