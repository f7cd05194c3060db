/*
 * Fixed page count of two, one for issues and one for incidents.
 */
package com.newrelic.feature.alert.compose

object AlertsContentPagerPageCount : () -> Int {
    override fun invoke(): Int = 2
}
