/*
 * Records the given breadcrumb event with a single "tab" attribute set to the tab name passed at
 * construction.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb

class RecordAnalyticsJob(private val analytics: MobileBreadcrumb, private val tab:String) {
    fun run(){
        AnalyticsEvents2.recordEventWithAttributes(
            analytics,
            mutableMapOf("tab" to tab)
        )
    }
}
