/*
 * Casts an item to Companion and reports whether its dataKey is neither null nor empty; a
 * non-Companion item throws ClassCastException.
 */
package com.newrelic.widget.temporary

import chartdata.Companion
import chartset.AdministrationContent

internal val ValueMarkerViewHasContent: (AdministrationContent) -> Boolean = {
    val dataKey = (it as Companion).dataKey
    dataKey.isNullOrEmpty().not()
}
