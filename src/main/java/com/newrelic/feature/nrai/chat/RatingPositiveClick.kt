/*
 * A tap handler for the positive rating that records the positive-feedback analytics event first,
 * then opens the feedback screen with "up".
 */
package com.newrelic.feature.nrai.chat

import analytics.AnalyticsEvents
import tracking.Analytics

internal class RatingPositiveClick(
    internal val navigateToNRAIFeedback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.recordEvent(AnalyticsEvents.NRAI_POSITIVE_FEEDBACK_TAPPED)
        navigateToNRAIFeedback("up")
    }
}
