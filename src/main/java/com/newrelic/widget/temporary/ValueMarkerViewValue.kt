/*
 * Casts an item to Companion and returns its value as is, which may be null.
 */
package com.newrelic.widget.temporary

import chartdata.Companion
import chartset.AdministrationContent

internal val ValueMarkerViewValue: (AdministrationContent) -> Any? = {
    (it as Companion).value
}
