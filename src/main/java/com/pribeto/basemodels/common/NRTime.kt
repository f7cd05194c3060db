/*
 * Models a query time window, either explicit since/until dates or a relative Duration ending at
 * untilDate or now. It renders that window as display text, query clauses and time-range maps.
 * Duration maps names, labels and second spans to entries and measures its own length, counting
 * month entries back on the calendar. The companion keeps shared mutable presets and round-trips
 * instances through percent-encoded Gson JSON via toString and fromJson.
 */
package com.pribeto.basemodels.common

import StringLookup.StringTable
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Truncates, as TimeUnit does: 119 seconds give 1 minute.
 */
fun Long.secondsInMins(): Long {
    return TimeUnit.SECONDS.toMinutes(this)
}

fun Long.hourInSecs(): Long {
    return TimeUnit.HOURS.toSeconds(this)
}

fun Long.dayInSecs(): Long {
    return TimeUnit.DAYS.toSeconds(this)
}

fun Long.minuteInSecs(): Long {
    return TimeUnit.MINUTES.toSeconds(this)
}

fun Long.secondsInMillis(): Long {
    return TimeUnit.SECONDS.toMillis(this)
}

fun Long.millisecondsInSecs(): Long {
    return TimeUnit.MILLISECONDS.toSeconds(this)
}

/**
 * A non-null sinceDate makes the window custom; otherwise it spans duration and ends at untilDate,
 * or now when that is null.
 */
@Keep
@Instrumented
@kotlinx.parcelize.Parcelize
data class NRTime(var sinceDate: Date? = null,
                  var untilDate: Date? = null,
                  var duration: Duration =  Duration.Last60Mins,
                  var isLinkOrIncident: Boolean = false,
                  var isCompare: Boolean = false,
                  var compareType: CompareType = CompareType.NONE,
                  var isSelected: Boolean = false,
                  var isViolation: Boolean = false) :
    Parcelable {

    /**
     * Not a constructor property, so copy() and Parcelize leave it false; equals compares it,
     * hashCode does not.
     */
    var isDefault = false

    /**
     * Starts from Last30Mins and swaps in Duration.fitting when both dates are given: a 45-minute
     * span fits Last60Mins.
     */
    constructor(sinceDate: Date?, untilDate: Date?): this(sinceDate, untilDate, Duration.Last30Mins) {
        if (sinceDate != null && untilDate != null) {
            this.duration = Duration.fitting(sinceDate, untilDate)
        }
    }

    constructor(isSelected: Boolean): this(null, null, isSelected = isSelected)

    enum class CompareType(val value: String) {
        NONE("none"),
        YESTERDAY("yesterday"), LAST_WEEK("last week");

        companion object {
            fun fromString(value: String): CompareType {
                return when (value) {
                    "yesterday" -> YESTERDAY
                    "last week" -> LAST_WEEK
                    else -> NONE
                }
            }
        }
    }

    fun isCustom(): Boolean {
        return sinceDate != null
    }

    /**
     * Counts duration back from until(); with no dates and Last60Mins that is one hour before now.
     * Month entries are measured around the current date, not untilDate.
     */
    fun since(): Date {
        if (sinceDate != null) return sinceDate!!
        val c = Calendar.getInstance()
        c.time = until()
        c.timeInMillis = c.timeInMillis - duration.toMillis()
        return c.time
    }

    /**
     * Null means now, read fresh on every call.
     */
    fun until(): Date {
        return untilDate ?: Date()
    }

    /**
     * Checked in order: the flag, a custom window in the shared date format, isViolation, then
     * relative text such as "Since 60 minutes ago".
     */
    fun displayString(displayDurationOnly: Boolean = false): String {
        if(displayDurationOnly) {
            return "Since ${duration.displayString()} ago"
        }
        return if (isCustom())
            "From ${dateFormat.format(since())} to ${dateFormat.format(until())}"
        else if(isViolation) {
            VIOLATION_LABEL
        }
        else {
            "Since ${duration.displayString()} ago"
        }
    }

    /**
     * Always built from duration, even for custom windows: Last24Hours gives "SINCE 24 hours AGO",
     * or "24 hours AGO" without the prefix.
     */
    fun sinceString(prependSince: Boolean = true): String {
        val stringBuffer = StringBuffer()
        if (prependSince) {
            stringBuffer.append("SINCE ")
        }
        return stringBuffer.append("${duration.displayString()} AGO").toString()
    }

    /**
     * Both dates give begin and end epoch millis; with either one missing only a duration in
     * millis, measured around until(), is returned. Any exception falls back to Last3Days,
     * 259200000 ms.
     */
    fun getPlatformStateTimeRange(): Map<String, Any> {
        return try {
            // Local copies let the null checks smart-cast the mutable properties.
            val sinceDate = sinceDate
            val untilDate = untilDate
            if(sinceDate != null && untilDate != null) {
                val begin = since().time
                val end = until().time
                mapOf("begin" to begin, "end" to end)
            }
            else {
                val durationInMS = duration.toMillis(until())
                mapOf("duration" to durationInMS)
            }
        } catch (e: Exception) {
            val durationInMS = Duration.Last3Days.toMillis(until())
            mapOf("duration" to durationInMS)
        }
    }

    /**
     * The computed end is since() plus the duration length, so for a relative window it falls at
     * about until(). Last60Mins without isLinkOrIncident gives " SINCE 60 minutes AGO ", spaces
     * included.
     */
    fun getNrqlSinceFromClause(prependSince: Boolean = true): String {

        // Locale.US keeps digits and field text fixed whatever the device locale; the zone is the
        // device default, written as an offset such as +0100.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        val timeInMilliseconds = duration.toMillis(until())
        val until = since().time + timeInMilliseconds

        val sb = StringBuffer()

        if (prependSince) {
            sb.append(" SINCE ")
        }

        // Absolute dates are used only for link or incident windows whose computed end is not in
        // the future; otherwise the duration text is used, custom dates included.
        if (isLinkOrIncident && until <= System.currentTimeMillis()) {
            sb.append(" '${simpleDateFormat.format(since())}' UNTIL '${simpleDateFormat.format(until)}'")
        } else {
            sb.append("${duration.displayString()} AGO ")
        }

        return sb.toString()
    }

    /**
     * Gson JSON passed through Uri.encode so it can sit in a URI; fromJson recognises this form by
     * its leading %7B.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }

    // Equal when isDefault and every constructor field match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NRTime

        if (this.isDefault != other.isDefault) {
            return false
        }

        return sinceDate == other.sinceDate
                && untilDate == other.untilDate
                && duration == other.duration
                && isLinkOrIncident == other.isLinkOrIncident
                && isCompare == other.isCompare
                && compareType == other.compareType
                && isSelected == other.isSelected
                && isViolation == other.isViolation
    }

    override fun hashCode(): Int {
        var result = sinceDate?.hashCode() ?: 0
        result = 31 * result + (untilDate?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + isLinkOrIncident.hashCode()
        result = 31 * result + isCompare.hashCode()
        result = 31 * result + compareType.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isViolation.hashCode()
        return result
    }

    companion object {
        const val VIOLATION_LABEL = "Violation"
        const val DEFAULT_LABEL = "Default"
        private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        const val CUSTOM_LABEL = "Custom"
        /**
         * Shared mutable preset with isDefault true; equals therefore separates it from
         * ENTITY_DETAIL_DEFAULT_TIME, which differs only in that flag.
         */
        val DEFAULT_TIME = NRTime()
            .also { t ->
                t.isDefault = true
                t.duration = Duration.Last60Mins
                t.isSelected = true
            }
        /**
         * fromJson returns this very object for null, empty or "null" input, so changing that
         * result changes the preset.
         */
        val ENTITY_DETAIL_DEFAULT_TIME = NRTime()
            .also { t ->
                t.isDefault = false
                t.duration = Duration.Last60Mins
                t.isSelected = true
            }
        /**
         * since() reads the clock, then until() reads it again, so the stored span can exceed one
         * hour by a few milliseconds.
         */
        fun createCustomTimeObject() : NRTime {
            val timeObj = NRTime()
            timeObj.sinceDate = timeObj.since()
            timeObj.untilDate = timeObj.until()
            return timeObj
        }

        /**
         * A %7B prefix marks toString output, which is URI-decoded then parsed by Gson; other
         * non-empty text goes to StringTable.fromJson. Parse exceptions propagate to the caller.
         */
        fun fromJson(json: String?): NRTime {
            return if (json.isNullOrEmpty()) {
                ENTITY_DETAIL_DEFAULT_TIME
            } else {
                if (json.startsWith("%7B")) {
                    Gson().fromJson(Uri.decode(json), NRTime::class.java)
                } else if(json == "null") {
                    ENTITY_DETAIL_DEFAULT_TIME
                }
                else {
                    StringTable.fromJson(NRTime::class.java, json)
                }
            }
        }

        fun getLogsTimeString(timeString: String?): String {
            // Copying the shared preset keeps the change below from altering it for other callers.
            val nrTimeObjFromString = fromJson(timeString).let { if (it === ENTITY_DETAIL_DEFAULT_TIME) it.copy() else it }
            val logTimePeriod = Duration.Last30Mins
            // Every result gets Last30Mins whatever the input held; any dates are kept, so a
            // custom window stays custom.
            nrTimeObjFromString.duration = logTimePeriod

            val logTimeString = nrTimeObjFromString.toString()


            return logTimeString
        }

        /**
         * Rebuilds a custom window ending now with the same duration: Last60Mins gives a start
         * 3600000 ms earlier.
         */
        fun getAsRefreshedCurrentTime(current: NRTime): NRTime {
            return NRTime(
                Date(Instant.now().toEpochMilli() - current.duration.toMillis()),
                Date(Instant.now().toEpochMilli()),
                duration = current.duration,
                isLinkOrIncident = current.isLinkOrIncident,
                isCompare = current.isCompare,
                isSelected = current.isSelected,
                isViolation = current.isViolation
            )
        }
    }

    /**
     * Declared shortest first, and fitting depends on this order to return the first entry long
     * enough.
     */
    enum class Duration {
        Last1Min,
        Last5Mins,
        Last30Mins,
        Last60Mins,
        Last2Hours,
        Last3Hours,
        Last6Hours,
        Last12Hours,
        Last24Hours,
        Last3Days,
        Last7Days,
        Last28Days,
        Last1Month,
        Last3Months,
        Last6Months;

        companion object {
            /**
             * Exact enum-name match; null or unknown names give Last30Mins, where valueOf would
             * throw.
             */
            fun withDurationName(name: String?): Duration {
                return when (name) {
                    "Last1Min" -> Last1Min
                    "Last5Mins" -> Last5Mins
                    "Last30Mins" -> Last30Mins
                    "Last60Mins" -> Last60Mins
                    "Last2Hours" -> Last2Hours
                    "Last3Hours" -> Last3Hours
                    "Last6Hours" -> Last6Hours
                    "Last12Hours" -> Last12Hours
                    "Last24Hours" -> Last24Hours
                    "Last3Days" -> Last3Days
                    "Last7Days" -> Last7Days
                    "Last28Days" -> Last28Days
                    "Last1Month" -> Last1Month
                    "Last3Months" -> Last3Months
                    "Last6Months" -> Last6Months
                    else -> Last30Mins
                }
            }

            /**
             * Millis are truncated to whole seconds first, so 60999 ms maps like 60 s, to
             * Last1Min; null gives Last30Mins.
             */
            fun withMillis(millis: Long?): Duration {
                return if (millis != null) {
                    withSeconds((millis).millisecondsInSecs())
                } else {
                    Last30Mins
                }
            }

            /**
             * The first matching branch wins and neighbouring ranges share endpoints, so a
             * boundary takes the shorter entry: 1800 s gives Last30Mins, 1801 s Last60Mins. The 60
             * s case precedes 0..300, which would give Last5Mins.
             */
            fun withSeconds(seconds: Long?): Duration {
                if (seconds == null) {
                    return Last30Mins
                }
                return when (seconds) {
                    60L -> Last1Min
                    in 0..(5L).minuteInSecs() -> Last5Mins
                    in (5L).minuteInSecs()..(30L).minuteInSecs() -> Last30Mins
                    in (30L).minuteInSecs()..(60L).minuteInSecs() -> Last60Mins
                    in (60L).minuteInSecs()..(3L).hourInSecs() -> Last3Hours
                    in (3L).hourInSecs()..(6L).hourInSecs() -> Last6Hours
                    in (6L).hourInSecs()..(12L).hourInSecs() -> Last12Hours
                    in (12L).hourInSecs()..(24L).hourInSecs() -> Last24Hours
                    in (24L).hourInSecs()..(3L).dayInSecs() -> Last3Days
                    in (3L).dayInSecs()..(7L).dayInSecs() -> Last7Days
                    in (7L).dayInSecs()..(31L).dayInSecs() -> Last1Month
                    in (31L).dayInSecs()..(93L).dayInSecs() -> Last3Months
                    in (93L).dayInSecs()..(186L).dayInSecs() -> Last6Months
                    else -> Last6Months
                }
            }

            /**
             * Returns the first entry, shortest first, whose length around the end date covers the
             * span: 90 minutes gives Last2Hours.
             */
            fun fitting(since: Date, until: Date?): Duration {
                val u = until ?: Date()
                val inputDuration = (u.time - since.time)
                for (d in values()) {
                    if (d.toMillis(u) >= inputDuration) return d
                }
                return Last24Hours
            }

            /**
             * Inverse of displayString after trimming; matching is case-sensitive, and shortLabel
             * text or anything else gives Last30Mins.
             */
            fun withDurationString(string: String?): Duration {
                return when (string?.trim()) {
                    "1 minute" -> Last1Min
                    "5 minutes" -> Last5Mins
                    "30 minutes" -> Last30Mins
                    "60 minutes" -> Last60Mins
                    "2 hours" -> Last2Hours
                    "3 hours" -> Last3Hours
                    "6 hours" -> Last6Hours
                    "12 hours" -> Last12Hours
                    "24 hours" -> Last24Hours
                    "3 days" -> Last3Days
                    "7 days" -> Last7Days
                    "28 days" -> Last28Days
                    "1 month" -> Last1Month
                    "3 months" -> Last3Months
                    "6 months" -> Last6Months
                    else -> Last30Mins
                }
            }
        }


        /**
         * The reference date matters only for month entries.
         */
        fun toMillis(aroundDate: Date = Date()): Long {
            return (toSecondsAround(aroundDate)).secondsInMillis()
        }

        /**
         * Month entries step back on the calendar in the default time zone, so their length
         * varies: one month from 15 February is 31 days, 2678400 s, barring a clock change; 31
         * March steps back to the end of February.
         */
        fun toSecondsAround(date: Date): Long {
            return when (this) {
                Last1Min -> 60L
                Last5Mins -> (5L).minuteInSecs()
                Last30Mins -> (30L).minuteInSecs()
                Last60Mins -> (60L).minuteInSecs()
                Last2Hours -> (2L).hourInSecs()
                Last3Hours -> (3L).hourInSecs()
                Last6Hours -> (6L).hourInSecs()
                Last12Hours -> (12L).hourInSecs()
                Last24Hours -> (24L).hourInSecs()
                Last3Days -> (3L).dayInSecs()
                Last7Days -> (7L).dayInSecs()
                Last28Days -> (28L).dayInSecs()
                Last1Month -> {
                    val c = Calendar.getInstance()
                    c.time = date
                    c.add(Calendar.MONTH, -1)
                    (
                        date.time - c.timeInMillis
                    ).millisecondsInSecs()
                }
                Last3Months -> {
                    val c = Calendar.getInstance()
                    c.time = date
                    c.add(Calendar.MONTH, -3)
                    (
                        date.time - c.timeInMillis
                    ).millisecondsInSecs()
                }
                Last6Months -> {
                    val c = Calendar.getInstance()
                    c.time = date
                    c.add(Calendar.MONTH, -6)
                    (
                        date.time - c.timeInMillis
                    ).millisecondsInSecs()
                }
            }
        }

        /**
         * withDurationString parses these back, and the Since and AGO texts above embed them, so
         * changing one changes both.
         */
        fun displayString(): String {
            return when (this) {
                Last1Min -> "1 minute"
                Last5Mins -> "5 minutes"
                Last30Mins -> "30 minutes"
                Last60Mins -> "60 minutes"
                Last2Hours -> "2 hours"
                Last3Hours -> "3 hours"
                Last6Hours -> "6 hours"
                Last12Hours -> "12 hours"
                Last24Hours -> "24 hours"
                Last3Days -> "3 days"
                Last7Days -> "7 days"
                Last28Days -> "28 days"
                Last1Month -> "1 month"
                Last3Months -> "3 months"
                Last6Months -> "6 months"
            }
        }

        fun shortLabel(): String {
            return when (this) {
                Last1Min -> "1 m"
                Last5Mins -> "5 m"
                Last30Mins -> "30 m"
                Last60Mins -> "60 m"
                Last2Hours -> "2 h"
                Last3Hours -> "3 h"
                Last6Hours -> "6 h"
                Last12Hours -> "12 h"
                Last24Hours -> "24 h"
                Last3Days -> "3 d"
                Last7Days -> "7 d"
                Last28Days -> "28 d"
                Last1Month -> "1 mo"
                Last3Months -> "3 mo"
                Last6Months -> "6 mo"
            }
        }

    }

}
