/*
 * Models a query time window that is either a fixed pair of since/until dates or a relative
 * duration ending now. It renders that window as display text, NRQL SINCE clauses, a
 * platform-state map, URI-encoded JSON and a Parcel. When a date is null, until() falls back to
 * the current time and since() steps back by the duration, so relative windows slide with the
 * clock on every call. The Duration enum gives lengths either in fixed units or in calendar months
 * counted back from a date. Parceling writes and reads the fields in one fixed order.
 */
package com.newrelic.common.date

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Keep
data class NRTime(
    var sinceDate: Date? = null,
    var untilDate: Date? = null,
    var duration: Duration = Duration.Last60Mins,
    var isLinkOrIncident: Boolean = false,
    var isCompare: Boolean = false,
    var compareType: CompareType = CompareType.NONE,
    var isSelected: Boolean = false,
    var isViolation: Boolean = false

) : Parcelable {

    /**
     * Declared outside the constructor, so it is neither a constructor argument nor parceled.
     * equals compares it but hashCode leaves it out, which still gives equal objects equal hashes.
     */
    var isDefault = false


    /**
     * Derives the duration from an explicit range by taking the first Duration whose length,
     * measured around untilDate, covers the span, and uses Last24Hours when none does. For
     * example, a 45-minute span skips 1, 5 and 30 minutes and lands on Last60Mins, while a span
     * beyond six months becomes Last24Hours. With either date null, Last30Mins stays.
     */
    constructor(sinceDate: Date?, untilDate: Date?) : this(
        sinceDate = sinceDate,
        untilDate = untilDate,
        duration = Duration.Last30Mins,
        isLinkOrIncident = false,
        isCompare = false,
        compareType = CompareType.NONE,
        isSelected = false,
        isViolation = false
    ) {
        if (sinceDate != null && untilDate != null) {
            val difference: Long = untilDate.time - sinceDate.time
            // The search relies on the Duration entries being declared from shortest to longest.
            this.duration =
                Duration.entries.find { it.toMillis(untilDate) >= difference }
                    ?: Duration.Last24Hours
        }
    }

    /**
     * Builds a relative 60-minute window ending now, setting only the selection flag.
     */
    constructor(isSelected: Boolean) : this(
        sinceDate = null,
        untilDate = null,
        duration = Duration.Last60Mins,
        isLinkOrIncident = false,
        isCompare = false,
        compareType = CompareType.NONE,
        isSelected = isSelected,
        isViolation = false
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True whenever sinceDate is set, even if untilDate is null, in which case the range ends at
     * the current time.
     */
    val isCustom: Boolean
        get() = sinceDate != null


    /**
     * Checks in this order: the duration-only flag, then an explicit range formatted with
     * dateFormat, then the violation label, and otherwise the relative duration text.
     */
    fun displayString(displayDurationOnly: Boolean = false): String {

        if (displayDurationOnly) {
            return  "Since " + duration.displayString() + " ago"
        }
        if (isCustom) {
            return "From ${dateFormat.format(since())} to ${dateFormat.format(until())}"
        }
        if (isViolation) {
            return VIOLATION_LABEL
        }
        return  "Since " + duration.displayString() + " ago"
    }

    /**
     * Requires the exact NRTime class and checks isDefault first, so DEFAULT_TIME and
     * ENTITY_DETAIL_DEFAULT_TIME, which differ only in that flag, are never equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o?.javaClass != NRTime::class.java) {
            return false
        }

        val nrTime = o as NRTime
        return if (isDefault != nrTime.isDefault) false else (sinceDate == nrTime.sinceDate
                && untilDate == nrTime.untilDate
                && duration == nrTime.duration
                && isLinkOrIncident == nrTime.isLinkOrIncident
                && isCompare == nrTime.isCompare
                && compareType == nrTime.compareType
                && isSelected == nrTime.isSelected
                && isViolation == nrTime.isViolation)
    }

    /**
     * Emits an absolute window only for link or incident times that have already fully elapsed.
     * Its end is since() plus the duration measured around until(), not untilDate itself, so a
     * since of 10:00 with Last60Mins ends at 11:00. A window whose end lies in the future falls
     * back to relative text such as " SINCE 60 minutes AGO ".
     */
    fun getNrqlSinceFromClause(prependSince: Boolean = true): String {
        // Locale.US keeps the text independent of the device locale, and Z writes the numeric zone
        // offset so the quoted times carry their own zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        val millis = duration.toMillis(until())
        val elapsedTime = since().time + millis

        val sb = StringBuffer()
        if (prependSince) {
            sb.append(" SINCE ")
        }
        if (isLinkOrIncident && elapsedTime <= System.currentTimeMillis()) {
            sb.append(" '${simpleDateFormat.format(since())}' UNTIL '${simpleDateFormat.format(elapsedTime)}'")
        } else {
            sb.append(duration.displayString()).append(" AGO ")
        }
        return sb.toString()
    }

    /**
     * @return Returns time range object for pass as part of platform state reporting.
     */
    val platformStateTimeRange: Map<String, Any>
        get() {
            // When both dates are set, gives begin and end in epoch milliseconds; otherwise gives
            // only the duration in milliseconds measured around until(). Any exception is logged
            // and answered with a three-day duration.
            try {
                if (sinceDate != null && untilDate != null) {
                    return mapOf( "begin" to since().time, "end" to until().time)

                } else {
                    return mapOf( "duration" to duration.toMillis(until()))

                }
            } catch (e: Exception) {
                NRLogger.logError(this@NRTime.TAG, e)
            }

            return mapOf("duration" to Duration.Last3Days.toMillis(until()))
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

    /** Check if time window is equivalent.
     *
     * @param newRange New time range to compare to when checking for equality.
     * @return True, if the new time range is equivalent to the current time range, otherwise False.
     */
    fun isEquivalentTo(newRange: NRTime?): Boolean {
        if (this === newRange) {
            return true
        }
        if (newRange == null) {
            return false
        }
        // Two explicit ranges match on their dates alone, ignoring duration and flags; any other
        // pair needs full equals, including isDefault.
        return if (this.isCustom && newRange.isCustom) {
            (sinceDate == newRange.sinceDate
                    && untilDate == newRange.untilDate)
        } else equals(newRange)
    }

    /**
     * Returns a stored sinceDate as it is; otherwise recomputes the start from the clock on every
     * call, so two calls a moment apart can differ.
     */
    fun since(): Date {
        if (sinceDate != null) {
            return sinceDate as Date
        } else {
            // Moves the time back from until() by the duration's length in milliseconds.
            val sinceCalendar = Calendar.getInstance().apply {
                time = until()
                // toMillis() with its default argument measures month lengths around the current
                // time, not around until().
                timeInMillis = timeInMillis - duration.toMillis()
            }

            return sinceCalendar.time
        }
    }

    /**
     * Always relative, whatever the dates: for example "SINCE 3 days AGO" for Last3Days, or "3
     * days AGO" without the prefix.
     */
    fun sinceString(prependSince: Boolean = true): String {
        val result = StringBuffer()
        if (prependSince) {
            result.append("SINCE ")
        }

        result.append("${duration.displayString()} AGO")

        return result.toString()
    }

    /**
     * Gson writes the fields as JSON, and Uri.encode then percent-encodes it;
     * NRTimeFactory.fromJsonOrDefault recognises this form by the encoded opening brace.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }


    /**
     * A null untilDate means now, read afresh on each call.
     */
    fun until(): Date {
        return untilDate ?: Date()
    }

    /**
     * The field order here must match the reads in CREATOR. Booleans are written as 1 or 0 and
     * enums by name, and isDefault is not written, so a parceled copy comes back with isDefault
     * false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(sinceDate)
        parcel.writeSerializable(untilDate)
        parcel.writeString(duration.name)
        parcel.writeInt(if (isLinkOrIncident) 1 else 0)
        parcel.writeInt(if (isCompare) 1 else 0)
        parcel.writeString(compareType.name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isViolation) 1 else 0)
    }

    enum class CompareType(val value: String) {
        NONE("none"), YESTERDAY("yesterday"), LAST_WEEK("last week");

        companion object {
            /**
             * Null or empty input means NONE; otherwise it matches the lower-case value text, not
             * the constant name, and returns null when nothing matches.
             */
            fun parse(value: String?): CompareType? {
                if (value.isNullOrEmpty()) {
                    return NONE
                } else {
                    return entries.find { it.value == value }
                }
            }
        }
    }


    /**
     * Covers fixed-length windows up to 28 days, then calendar-month windows whose length depends
     * on the date they are measured around.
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

        /**
         * Works at second precision: the month cases truncate their millisecond difference to
         * whole seconds before this converts it back to milliseconds.
         */
        fun toMillis(aroundDate: Date = Date()): Long {
            val seconds = toSecondsAround(aroundDate)
            return TimeUnit.SECONDS.toMillis(seconds)
        }

        fun toSecondsAround(date: Date): Long {
            return when (this) {
                Last1Min -> 60
                Last5Mins -> TimeUnit.MINUTES.toSeconds(5)
                Last30Mins -> TimeUnit.MINUTES.toSeconds(30)
                Last60Mins -> TimeUnit.MINUTES.toSeconds(60)
                Last2Hours -> TimeUnit.HOURS.toSeconds(2)
                Last3Hours -> TimeUnit.HOURS.toSeconds(3)
                Last6Hours -> TimeUnit.HOURS.toSeconds(6)
                Last12Hours -> TimeUnit.HOURS.toSeconds(12)
                Last24Hours -> TimeUnit.HOURS.toSeconds(24)
                Last3Days -> TimeUnit.DAYS.toSeconds(3)
                Last7Days -> TimeUnit.DAYS.toSeconds(7)
                Last28Days -> TimeUnit.DAYS.toSeconds(28)
                // Steps a default-zone calendar back one month from date, so the length follows
                // the month: counting back from mid-March in a non-leap year gives 28 days, or
                // 2,419,200 seconds.
                Last1Month -> {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    cal.add(Calendar.MONTH, -1)
                    val seconds = date.time - cal.timeInMillis
                    TimeUnit.MILLISECONDS.toSeconds(seconds)
                }

                Last3Months -> {
                    val cal = Calendar.getInstance()

                    cal.time = date
                    cal.add(Calendar.MONTH, -3)
                    val seconds = date.time - cal.timeInMillis

                    TimeUnit.MILLISECONDS.toSeconds(seconds)
                }

                Last6Months -> {
                    val cal = Calendar.getInstance()

                    cal.time = date
                    cal.add(Calendar.MONTH, -6)
                    val seconds = date.time - cal.timeInMillis

                    TimeUnit.MILLISECONDS.toSeconds(seconds)
                }

            }
        }

        /**
         * These strings are spliced into NRQL by getNrqlSinceFromClause and sinceString, so
         * changing them changes the queries.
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


        companion object {
            /**
             * Matches the exact, case-sensitive constant name that writeToParcel writes. Null or
             * empty input gives null, unlike CompareType.parse, which gives NONE.
             */
            fun parse(value: String?): Duration? {
                if (value.isNullOrEmpty()) {
                    return null
                } else {
                    return entries.find { it.name == value }
                }
            }
        }
    }

    companion object {

        const val DEFAULT_LABEL: String = "Default"
        const val CUSTOM_LABEL: String = "Custom"
        const val VIOLATION_LABEL: String = "Violation"
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<NRTime?> {
                // Reads the fields in writeToParcel's order through the primary constructor. An
                // unknown duration takes DEFAULT_TIME's duration, and a missing or unmatched
                // compare type becomes NONE.
                override fun createFromParcel(parcel: Parcel): NRTime? {

                    return NRTime(
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        Duration.parse(parcel.readString()) ?: NRTime.DEFAULT_TIME.duration,
                        (parcel.readInt() == 1),
                        (parcel.readInt() == 1),
                        NRTime.CompareType.parse(parcel.readString()) ?: NRTime.CompareType.NONE,
                        parcel.readInt() == 1,
                        parcel.readInt() == 1,
                    )

                }

                override fun newArray(size: Int): Array<NRTime?> {
                    return arrayOfNulls<NRTime>(size)
                }
            }

        /**
         * A single shared instance whose fields are var, so any change to it is seen by every
         * reader; it is a selected, relative 60-minute window marked as the default.
         */
        @JvmField
        val DEFAULT_TIME = NRTime().apply {
            isDefault = true
            duration = Duration.Last60Mins
            isSelected = true
        }

        @JvmField
        val ENTITY_DETAIL_DEFAULT_TIME = NRTime().apply{
            isDefault = false
            duration = Duration.Last60Mins
            isSelected = true

        }

        /**
         * Formats a medium date with a short time in the default locale, and is used only for
         * explicit ranges in displayString.
         */
        private val dateFormat: DateFormat = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT
        )

    }


}
