/*
 * Supplies a new Calendar for the device's default locale on each call, through one shared
 * instance.
 */
package com.newrelic.widget.ui.view

import java.util.Calendar
import java.util.Locale

internal class ChartMarkerViewCal2 : Function0<Calendar> {
    override fun invoke(): Calendar {
        return Calendar.getInstance(Locale.getDefault())
    }

    companion object {
        val instance = ChartMarkerViewCal2()
    }
}
