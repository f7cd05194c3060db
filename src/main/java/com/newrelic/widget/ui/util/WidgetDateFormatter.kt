package com.newrelic.widget.ui.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats of widget values (WidgetValueFormatter), each for the strftime-style format key
 * a widget names; every one is built on first use.
 */
object WidgetDateFormatter {
    const val TAG = "WidgetDateFormatter"

    val prettyMonthDayYearFormat: DateFormat by lazy { SimpleDateFormat("MMM d, yyyy", Locale.getDefault()) }
    val prettyMonthDayYearHourFormat: DateFormat by lazy { SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()) }
    val timeStampFormat: DateFormat by lazy { SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.getDefault()) }

    // "%m/%d/%Y", "%x", "%X", "%m/%d/%y", "%d/%m/%Y"
    val mdYYFormat: DateFormat by lazy { SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()) }
    val xFormat: DateFormat by lazy { DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()) }
    val XXFormat: DateFormat by lazy { DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()) }
    val mdyFormat: DateFormat by lazy { SimpleDateFormat("MM/dd/yy", Locale.getDefault()) }
    val dmyFormat: DateFormat by lazy { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }

    // "%Y-%m-%dT%X.%L%Z", "%H:%Mh", "H:%M:%S", "%I:%M%p", "%H:%Mh UTC (%Z)"
    val isoWithTimezoneFormat: DateFormat by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()) }
    val sdyzFormat: DateFormat by lazy { SimpleDateFormat("HH:mm'h'", Locale.getDefault()) }
    val hmsFormat: DateFormat by lazy { SimpleDateFormat("H:mm:ss", Locale.getDefault()) }
    val impFormat: DateFormat by lazy { SimpleDateFormat("hh:mma", Locale.getDefault()) }
    val hmUTCZFormat: DateFormat by lazy { SimpleDateFormat("HH:mm'h' 'UTC' (z)", Locale.getDefault()) }

    // "%b %d, %Y, %X", "%b %d, %Y", "%Y-%m-%d %H:%M:%S"
    val bdyxFormat: DateFormat by lazy { SimpleDateFormat("MMM dd, yyyy, HH:mm:ss", Locale.getDefault()) }
    val bdyFormat: DateFormat by lazy { SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()) }
    val yyyymmddhmsFormat: DateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
}
