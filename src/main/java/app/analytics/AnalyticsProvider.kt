package app.analytics

import tracking.AnalyticsTracker

/**
 * Entry point of the app's object graph for code that is not injected (widget receivers and
 * workers): it hands out the widget analytics tracker.
 */
interface AnalyticsProvider {
    fun createInsightsRepository(): AnalyticsTracker
}
