package app.time2

import com.newrelic.common.date.NRTime

/**
 * Fixed at construction; getTime can be overridden, so subclasses may return another value.
 * The time picker's rows: compare, default, preset, custom and violation items.
 */
sealed class TimedItem(open val time: NRTime?)

class PresetTimeItem(override val time: NRTime) : TimedItem(time)

class CustomTimeItem(override val time: NRTime) : TimedItem(time)

class ViolationTimeItem(override val time: NRTime) : TimedItem(time)
