/*
 * Turns raw widget values into display strings. formatValue passes Strings through and formats
 * Numbers by the FormatUnit's unit, then its type or precision, picking one of the lazily built
 * DecimalFormat instances or a WidgetDateFormatter date format. Each formatter field is created
 * once on first access and then shared by every caller. A caller that changes the digit settings
 * of an instance returned by a public getter therefore changes formatValue output as well.
 * formatWithUnit and getChartFormatter map a unit string to a number Format or a ChartFormatter,
 * and createCircleDrawable builds an oval drawable of a given size and color.
 */
package com.newrelic.widget.ui.util

import analytics.AnalyticsEvents
import chart.ChartFormatter
import analytics.AnalyticsEvents as EventTypes
import hex.HexDigits

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.format.DateUtils

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.widget.ui.data.FormatUnit

import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

/**
 * Holds no mutable state of its own beyond the lazily created formatter instances; every method
 * reads those shared instances.
 */
object WidgetValueFormatter {
    /**
     * Pattern "#" with exactly one fraction digit; formatPercent uses it for ratios of 10 or more,
     * e.g. 12.5 is scaled to 1250 and printed "1250.0".
     */
    val largePercentFormat by lazy {
        DecimalFormat("#").apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }
    }

    /**
     * Exactly two fraction digits for ratios from 0.1 up to 10, e.g. 0.5 becomes "50.00".
     */
    private val normalPercentFormat by lazy {
        DecimalFormat("#").apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    }

    /**
     * Pattern "0" keeps a leading zero, which matters because only products below 10, including
     * negatives, reach this format; e.g. 0.005 becomes "0.500" rather than ".500".
     */
    private val smallPercentFormat by lazy {
        DecimalFormat("0").apply {
            minimumFractionDigits = 3
            maximumFractionDigits = 3
        }
    }

    /**
     * The substitution in formatValue only happens when DateUtils returns exactly this English
     * wording.
     */
    private val noTimeAgoText = "0 minutes ago"
    private val lessThanMinuteText = "less than a minute ago"

    /**
     * Returns `String` describing value with a format specific to the requested [unit].
     * Strings are returned unchanged; numbers are formatted according to the unit, type,
     * precision and format of [unit].
     */
    fun formatValue(value: Any?, unit: FormatUnit?): String {
        // Strings come back untouched even when a unit is supplied.
        if (value is String) {
            return value
        }

        if (value is Number) {
            // A Number with a null unit, or a unit whose unit field is null, falls back to
            // toString, e.g. 3.0 gives "3.0".
            return if (unit?.unit != null) {
                when (unit.unit) {
                    "timestamp" -> {
                        // Within "timestamp", the type "recent_relative" with an underscore and
                        // "recent-relative" with a hyphen are separate branches: the first prints
                        // an absolute date and hour, the second a relative phrase.
                        when (unit.type) {
                            "recent_relative" -> WidgetDateFormatter.prettyMonthDayYearHourFormat.format(value)
                            "custom" -> {
                                (
                                        when (val format = unit.format) {
                                            "%m/%d/%Y" -> WidgetDateFormatter.mdYYFormat
                                            "%x" -> WidgetDateFormatter.xFormat
                                            "%X" -> WidgetDateFormatter.XXFormat
                                            "%m/%d/%y" -> WidgetDateFormatter.mdyFormat
                                            "%d/%m/%Y" -> WidgetDateFormatter.dmyFormat
                                            "%Y-%m-%dT%X.%L%Z" -> WidgetDateFormatter.isoWithTimezoneFormat
                                            "%H:%Mh" -> WidgetDateFormatter.sdyzFormat
                                            "%H:%M:%S" -> WidgetDateFormatter.hmsFormat
                                            "%I:%M%p" -> WidgetDateFormatter.impFormat
                                            "%H:%Mh UTC (%Z)" -> WidgetDateFormatter.hmUTCZFormat
                                            "%b %d, %Y, %X" -> WidgetDateFormatter.bdyxFormat
                                            "%b %d, %Y" -> WidgetDateFormatter.bdyFormat
                                            "%Y-%m-%d %H:%M:%S" -> WidgetDateFormatter.yyyymmddhmsFormat
                                            // A custom type with no format string prints month,
                                            // day and year.
                                            null -> WidgetDateFormatter.prettyMonthDayYearFormat
                                            else -> {
                                                // format is smart-cast to a non-null String here
                                                // because null is matched above, and a new
                                                // SimpleDateFormat is built on every such call.
                                                try {
                                                    AnalyticsEvents.markError(EventTypes.VISUALIZATION_UNRECOGNIZED_WIDGET_FORMAT)
                                                    AnalyticsEvents.recordEventWithAttributes(
                                                        EventTypes.VISUALIZATION_UNRECOGNIZED_WIDGET_FORMAT,
                                                        mapOf("WidgetFormat" to format)
                                                    )
                                                    // Month, minute, year and second become their
                                                    // SimpleDateFormat letters, then every other '%' is
                                                    // dropped, e.g. "%H:%M" becomes "H:mm". The
                                                    // analytics event is recorded on every call with an
                                                    // unmatched format, before the pattern is parsed.
                                                    SimpleDateFormat(
                                                        format.replace("%m", "MM").replace("%M", "mm")
                                                            .replace("%Y", "yyyy").replace("%S", "ss")
                                                            .replace("%", ""),
                                                        Locale.getDefault())
                                                } catch (exception: IllegalArgumentException) {
                                                    // A translated pattern containing letters
                                                    // SimpleDateFormat rejects throws
                                                    // IllegalArgumentException; the error is logged and
                                                    // timeStampFormat is used, so the call still returns
                                                    // a string.
                                                    NRLogger.logError(WidgetDateFormatter.TAG, exception)
                                                    WidgetDateFormatter.timeStampFormat
                                                }
                                            }
                                        }
                                        ).format(value)
                            }
                            "duration" -> {
                                // Relative span from value to startTime, or to now when startTime
                                // is null, at seconds resolution; a value 30 seconds before now
                                // gives "30 seconds ago" in an English locale.
                                DateUtils.getRelativeTimeSpanString(
                                    value.toLong(), unit?.startTime
                                        ?: System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS
                                ).toString()
                            }
                            "recent-relative" -> {
                                // Minute resolution, so a value 20 seconds before now yields "0
                                // minutes ago", which the next step replaces.
                                val time = DateUtils.getRelativeTimeSpanString(
                                    value.toLong(), unit?.startTime ?: System.currentTimeMillis(),
                                    DateUtils.MINUTE_IN_MILLIS
                                ).toString()
                                when (time) {
                                    noTimeAgoText -> lessThanMinuteText
                                    else -> time
                                }
                            }
                            else -> WidgetDateFormatter.timeStampFormat.format(value)
                        }
                    }
                    "duration" -> {
                        // Same output as the nested timestamp/duration case, reached when the unit
                        // itself is "duration".
                        DateUtils.getRelativeTimeSpanString(
                            value.toLong(), unit?.startTime ?: System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS
                        ).toString()
                    }
                    "recent-relative" -> {
                        // Minute resolution; a span under one minute yields "0 minutes ago" and is
                        // rewritten as lessThanMinuteText.
                        val time = DateUtils.getRelativeTimeSpanString(
                            value.toLong(), unit?.startTime ?: System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS
                        ).toString()
                        when (time) {
                            noTimeAgoText -> lessThanMinuteText
                            else -> time
                        }
                    }
                    "date" -> {
                        // Only the recent_relative type prints the month-day-year form; any other
                        // type uses timeStampFormat.
                        when (unit.type) {
                            "recent_relative" -> WidgetDateFormatter.prettyMonthDayYearFormat.format(value)
                            else -> WidgetDateFormatter.timeStampFormat.format(value)
                        }
                    }
                    "count", "unknown" -> {
                        // Any type other than "decimal", including null, uses the general format.
                        when (unit.type) {
                            "decimal" -> {
                                // Precision picks a fixed formatter; -1 and null both give the
                                // general format.
                                when (unit.precision) {
                                    -1 -> {
                                        getGeneralFormatter().format(value)
                                    }
                                    0 -> {
                                        getNoFractionFormat().format(value)
                                    }
                                    // Precision 1 still prints two digits, e.g. 3.14159 gives
                                    // "3.14".
                                    1, 2 -> {
                                        getTwoFractionFormat().format(value)
                                    }
                                    3 -> {
                                        getThreeFractionFormat().format(value)
                                    }
                                    4 -> {
                                        fourFractionFormat.format(value)
                                    }
                                    5 -> {
                                        fiveFractionFormat.format(value)
                                    }
                                    else -> {
                                        // Precisions without their own case, such as 7, build a
                                        // fresh NumberFormat each call that drops trailing zeros,
                                        // e.g. 1.5 prints "1.5".
                                        if (unit.precision != null) {
                                            val decimalFormat =
                                                NumberFormat.getInstance()
                                            // unit.precision is smart-cast to Int by the null
                                            // check above.
                                            decimalFormat.maximumFractionDigits = unit.precision
                                            decimalFormat.minimumFractionDigits = 0
                                            decimalFormat.format(value)
                                        } else {
                                            getGeneralFormatter().format(value)
                                        }
                                    }
                                }
                            }
                            "humanized" -> {
                                // Humanized values get the same general format as unrecognised
                                // types.
                                getGeneralFormatter().format(value)
                            }
                            else -> {
                                getGeneralFormatter().format(value)
                            }
                        }
                    }
                    "billboard" -> {
                        // Unlike "count", precision -1 caps at three fraction digits, and 5, any
                        // other precision and null fall to the general format.
                        when (unit.precision) {
                            -1 -> {
                                // e.g. 2.34567 prints "2.346".
                                billboardGeneralFormatter.format(value)
                            }
                            0 -> {
                                getNoFractionFormat().format(value)
                            }
                            1, 2 -> {
                                getTwoFractionFormat().format(value)
                            }
                            3 -> {
                                getThreeFractionFormat().format(value)
                            }
                            4 -> {
                                fourFractionFormat.format(value)
                            }
                            else -> {
                                getGeneralFormatter().format(value)
                            }
                        }
                    }
                    "percentage" -> {
                        // The number is printed as given, not multiplied by 100, with a space
                        // before the sign, e.g. precision 0 and 42.4 give "42 %"; -1 shares the
                        // two-digit case here.
                        when (unit.precision) {
                            0 -> {
                                "${getNoFractionFormat().format(value)} %"
                            }
                            -1, 1, 2 -> {
                                "${getTwoFractionFormat().format(value)} %"
                            }
                            3 -> {
                                "${getThreeFractionFormat().format(value)} %"
                            }
                            4 -> {
                                "${fourFractionFormat.format(value)} %"
                            }
                            5 -> {
                                "${fiveFractionFormat.format(value)} %"
                            }
                            else -> {
                                "${getGeneralFormatter().format(value)} %"
                            }
                        }
                    }
                    "byte" -> {
                        // No scaling to larger units happens; the raw number gets one fraction
                        // digit, e.g. 2048 prints "2,048.0" in an English locale.
                        bytesFormatter.format(value)
                    }
                    "bytes" -> {
                        bytesFormatter.format(value)
                    }
                    else -> {
                        // Unrecognised units print the number's toString.
                        value.toString()
                    }
                }
            } else {
                value.toString()
            }
        } else {
            // null becomes the empty string; other non-Number objects use toString.
            return value?.toString() ?: ""
        }
    }

    /**
     * Formats a ratio as a percentage, using fewer fraction digits for larger values.
     * It produces output like '50.00%'
     */
    fun formatPercent(value: Double): String {
        // Thresholds are checked on the ratio before scaling: 0.5 gives "50.00%", 12.5 gives
        // "1250.0%", 0.005 gives "0.500%", and exact zero gives "0%" with no fraction digits.
        return when {
            value == 0.0 -> {
                "0"
            }
            value >= 10 -> {
                largePercentFormat.format(value * 100)
            }
            value >= 0.1 -> {
                normalPercentFormat.format(value * 100)
            }
            else -> {
                smallPercentFormat.format(value * 100)
            }
        } + "%"
    }

    /**
     * The fixed JVM name keeps the delegated property's private getter from clashing with the
     * public getGeneralFormatter method below.
     */
    @get:JvmName("generalFormatter")
    private val generalFormatter: Format by lazy {
        // Only the minimum is set, so the default DecimalFormat grouping and fraction cap remain,
        // e.g. 1234.5678 prints "1,234.568" in an English locale.
        DecimalFormat().apply {
            minimumFractionDigits = 0
        }
    }

    /**
     * Fallback format for formatValue and formatWithUnit; callers receive the shared instance.
     */
    fun getGeneralFormatter() = generalFormatter

    /**
     * Caps at three fraction digits with no padding, used only for billboard precision -1.
     */
    private val billboardGeneralFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 3
        }
    }

    /**
     * Shared by formatValue's byte units and formatWithUnit; always one fraction digit.
     */
    internal val bytesFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }

    /**
     * Same JVM name reasoning as generalFormatter, avoiding a clash with getNoFractionFormat.
     */
    @get:JvmName("noFractionFormat")
    private val noFractionFormat: NumberFormat by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        }
    }

    /**
     * Returns the shared instance, so setting its digits elsewhere changes formatValue's
     * precision-0 output.
     */
    fun getNoFractionFormat() = noFractionFormat

    /**
     * JVM name set to avoid clashing with getTwoFractionFormat.
     */
    @get:JvmName("twoFractionFormat")
    private val twoFractionFormat: NumberFormat by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }
    }

    fun getTwoFractionFormat() = twoFractionFormat

    /**
     * JVM name set to avoid clashing with getThreeFractionFormat.
     */
    @get:JvmName("threeFractionFormat")
    private val threeFractionFormat: NumberFormat by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 3
            minimumFractionDigits = 3
        }
    }

    fun getThreeFractionFormat() = threeFractionFormat

    /**
     * Pads to two and keeps up to four digits: 1.5 prints "1.50", 1.23456 prints "1.2346".
     */
    private val fourFractionFormat: NumberFormat by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 4
            minimumFractionDigits = 2
        }
    }

    /**
     * Pads to two and keeps up to five digits, e.g. 1.234567 prints "1.23457".
     */
    private val fiveFractionFormat: NumberFormat by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 5
            minimumFractionDigits = 2
        }
    }

    /**
     * Always one fraction digit, e.g. 12 prints "12.0".
     */
    val responseTimeFormatter by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }

    /**
     * Selected by formatWithUnit for "rpm".
     */
    internal val throughputFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }

    /**
     * Selected by formatWithUnit for "sec"; 1.5 prints "1.500".
     */
    private val secondsFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 3
            minimumFractionDigits = 3
        }
    }

    /**
     * Selected by formatWithUnit for percent units; the value is not scaled, so 0.25 prints
     * "0.250".
     */
    val percentFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 3
            minimumFractionDigits = 3
        }
    }

    /**
     * Each chart formatter wraps its own DecimalFormat; a minimum of zero drops trailing zeros, so
     * 3.0 prints "3" and 3.456 prints "3.46".
     */
    private val chartThroughputFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        })
    }

    /**
     * Whole numbers only, for "second" and "ms" axes.
     */
    private val chartResponseTimeFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        })
    }

    /**
     * Whole numbers only; getChartFormatter's fallback for any unit it does not match.
     */
    private val chartGeneralFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        })
    }

    private val chartBytesFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        })
    }

    private val chartSecondsFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 3
            minimumFractionDigits = 0
        })
    }

    private val chartPercentFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        })
    }

    /**
     * Whole numbers only, selected for "ppm".
     */
    private val chartBrowserThroughputFormatter by lazy {
        ChartFormatter(DecimalFormat().apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        })
    }

    /**
     * "ms" and "second" share this integer format, so 1.6 prints "2".
     */
    private val msResponseTimeFormatter: Format by lazy {
        DecimalFormat().apply {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        }
    }

    /**
     * The unit is trimmed before matching, so " ms " matches, but matching is case-sensitive, so
     * "MS" falls to the general format.
     */
    fun formatWithUnit(unit: String, value: Double): String {
        return when (unit.trim()) {
            "ms",
            "second" -> {
                msResponseTimeFormatter
            }
            "rpm" -> throughputFormatter
            "sec" -> secondsFormatter
            "%",
            "percent",
            "percentage" -> percentFormatter
            "bytes",
            "byte" -> bytesFormatter
            else -> getGeneralFormatter()
        }.format(value)
    }

    /**
     * A null formatUnit or null unit reaches the else branch and gets chartGeneralFormatter, like
     * "count" and "unknown"; unlike formatWithUnit, the unit is not trimmed.
     */
    fun getChartFormatter(formatUnit: FormatUnit?): ChartFormatter {
        return when (formatUnit?.unit) {
            "rpm" -> chartThroughputFormatter
            "second",
            "ms" -> chartResponseTimeFormatter
            "sec" -> chartSecondsFormatter
            "bytes",
            "byte" -> chartBytesFormatter
            "%",
            "percent",
            "percentage" -> chartPercentFormatter
            "ppm" -> chartBrowserThroughputFormatter
            "unknown",
            "count" -> chartGeneralFormatter
            else -> chartGeneralFormatter
        }
    }

    /**
     * Width and height become the intrinsic size, so a view without explicit bounds sizes the oval
     * from them.
     */
    fun createCircleDrawable(width: Int, height: Int, colorInt: Int): ShapeDrawable {
        val d = ShapeDrawable(OvalShape())
        d.intrinsicHeight = height
        d.intrinsicWidth = width
        // Falls back to a random hex color if the supplied color can't be applied
        try {
            d.paint.color = colorInt
        } catch (exception: Exception) {
            // Draws an index from 0 to 14, appends HexDigits at that index, and draws again six
            // times, then parses '#' plus the six characters with Color.parseColor.
            d.paint.color = Random().let {
                var color = ""
                var num = it.nextInt(15)
                for (x in 0..5) {
                    color = "$color${HexDigits[num]}"
                    num = it.nextInt(15)
                }
                Color.parseColor("#$color")
            }
        }

        return d
    }

    /**
     * Lazily yields the constant Color.WHITE as a color Int.
     */
    val sparkShader by lazy {
        Color.WHITE
    }
}
