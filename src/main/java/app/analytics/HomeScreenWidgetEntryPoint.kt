package app.analytics

import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import tracking.AnalyticsTracker

/**
 * Entry point of the app's object graph for code that is not injected (widget receivers and
 * workers): it hands out the widget analytics tracker and
 * the home-screen widgets' data source.
 */
interface HomeScreenWidgetEntryPoint {
    fun createInsightsRepository(): AnalyticsTracker

    fun createHomescreenDao(): HomeScreenWidgetDaoImpl
}
