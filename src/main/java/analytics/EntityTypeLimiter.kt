package analytics

import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb

/**
 * Reports an entity type whose detail could not be loaded or came back without charts, once per
 * type for the life of the process.
 */
object EntityTypeLimiter {
    private val reported = mutableSetOf<String>()

    @Synchronized
    fun reportEntityType(domainType: String) {
        if (reported.add(domainType)) {
            AnalyticsEvents2.recordEvent(MobileBreadcrumb("Explorer", "Entity detail without charts"), mapOf("entityType" to domainType))
        }
    }
}
