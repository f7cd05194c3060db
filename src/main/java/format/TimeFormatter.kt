package format

import com.newrelic.core.format.DatetimeFormatCardResponseTimeFormat
import com.newrelic.core.format.DatetimeFormatGenericMilliSecondTimeFormat
import com.newrelic.core.format.DatetimeFormatGenericSecondTimeFormat
import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared date and time formats, the companion of [ValueFormatter]: the format instances callers
 * use directly and the helpers that format an epoch time in milliseconds with a pattern.
 */
object TimeFormatter {
    /**
     * Chart x values are millisecond offsets from this base time (see DateAxisFormatter).
     */
    private const val CHART_BASE_TIME = 1.444444444444E12

    @JvmField
    val DATE_FORMAT = SimpleDateFormat("MMM d", Locale.getDefault())

    @JvmField
    val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

    @JvmField
    val genericSecondTimeFormat = DatetimeFormatGenericSecondTimeFormat()

    @JvmField
    val genericMilliSecondTimeFormat = DatetimeFormatGenericMilliSecondTimeFormat()

    /**
     * The servers' ISO-8601 time stamps, e.g. "2024-01-31T12:00:00Z".
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmField
    val dateTimeFormat: DateFormat = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault())

    /**
     * Formats an epoch time in milliseconds (a Number or a Date).
     */
    @JvmField
    val timestampFormat = SimpleDateFormat("MMM d, h:mm a", Locale.getDefault())

    /**
     * Durations in milliseconds: "850 ms", or "1.5 sec" above one second.
     */
    @JvmField
    val durationFormat: Format = DatetimeFormatCardResponseTimeFormat()

    @JvmField
    val dateFormatForLogsStart = SimpleDateFormat("MMM d, h:mm:ss a", Locale.getDefault())

    private val logTimeFormat = SimpleDateFormat("h:mm:ss.SSS a", Locale.getDefault())

    fun format(time: Number, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time.toLong()))

    fun formatTimestamp(time: Number, pattern: String): String = format(time, pattern)

    fun getFormattedDateFromLongTimestamp(time: Long, pattern: String): String = format(time, pattern)

    /**
     * A chart x value: the time's offset from the chart base time.
     */
    fun toChartTime(time: Number): Float = (time.toDouble() - CHART_BASE_TIME).toFloat()

    /**
     * True when the time falls on the current day of the device's calendar.
     */
    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The time of day alone ("3:04:05.123 PM"), or with [pattern].
     */
    fun formatTime(time: Long, pattern: String? = null): String =
        if (pattern == null) logTimeFormat.format(Date(time)) else format(time, pattern)

    /**
     * The date and time ("Jan 31, 3:04:05 PM").
     */
    fun formatDate(time: Long): String = dateFormatForLogsStart.format(Date(time))

    // Log rows: times of today show the time alone, older ones the date as well.
    fun fitsShortFormat(time: Long): Boolean = isToday(time)

    fun formatShort(time: Long): String = formatTime(time)

    fun formatLong(time: Long): String = formatDate(time)

    fun usesPrimaryFormat(time: Long): Boolean = isToday(time)

    fun formatPrimary(time: Long): String = formatTime(time)

    fun formatSecondary(time: Long): String = formatDate(time)
}
