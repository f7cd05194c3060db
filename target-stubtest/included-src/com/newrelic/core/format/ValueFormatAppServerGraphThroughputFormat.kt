package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class ValueFormatAppServerGraphThroughputFormat : Format() {
    override fun format(obj: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        // Non-numeric input throws instead of falling back to zero.
        val value = (obj as Number).toDouble()
        return when {
            // Strict thresholds are checked from largest to smallest. For example, 250000 is
            // divided to 250 with "krpm", and exactly 1000000 still takes the krpm branch.
            value > 1000000 -> sb.append(
                "${ValueFormatter.dashPlaceholderFormat.format(value / 1000000)}Mrpm",
            )

            value > 100000.0 -> sb.append("${ValueFormatter.dashPlaceholderFormat.format(value / 1000)}krpm")
            // Values of 10 or less, negatives included, use the single-digit format.
            value > 10.0 -> sb.append("${ValueFormatter.roundedIntegerFormat.format(value)}rpm")
            else -> sb.append("${ValueFormatter.singleDigitFormat.format(value)}rpm")
        }
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
