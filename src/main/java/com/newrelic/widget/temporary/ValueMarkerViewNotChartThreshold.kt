/*
 * Casts an item to Companion and returns the negation of c_2.f applied to its dataKey,
 * "chart_threshold_data" and false.
 */
package com.newrelic.widget.temporary

import chartdata.Companion
import chartset.AdministrationContent
import kotlin.text.c_2

internal val ValueMarkerViewNotChartThreshold: (AdministrationContent) -> Boolean = {
    c_2.f((it as Companion).dataKey, "chart_threshold_data", false).not()
}
