/*
 * Formats a number as a compact string, picking a ValueFormatter format and an optional T, B, M or
 * k suffix from the value's range. Parsing always returns null.
 */
package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

/**
 * Formats a value.
 *
 * The general approach is to format the value according to its value range.
 */
class ValueFormatGeneralFormat : Format() {
    override fun format(obj: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        val value = (obj as Number).toDouble()
        when {
            // Zero is matched first and rendered as a literal "0", bypassing every format.
            value == 0.0 -> {
                sb.append("0")
            }

            // Thresholds run from largest to smallest, and each scaled branch appends its suffix
            // followed by a space. Example: 2.5e9 matches value > 1e9, so 2.5 is formatted with "B
            // ".
            value > 1e12f -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value / 1e12f)).append("T ")
            }

            value > 1e9 -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value / 1e9f)).append("B ")
            }

            value > 1e6 -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value / 1e6f)).append("M ")
            }

            value > (100.000 * 1e3) -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value / 1000F)).append("k ")
            }

            // Values above 10,000 and up to 100,000 also divide by 1000, so 45,000 becomes 45 with
            // "k ". The branch above handles values over 100,000 the same way.
            value > (10.000 * 1e3) -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value / 1000.0f)).append("k ")
            }

            // From 1000 through 10,000 the value is formatted unscaled with decimalNumberFormat,
            // so 5000 gets no k suffix.
            value >= 1e3 -> {
                sb.append(ValueFormatter.decimalNumberFormat.format(value))
            }

            value > 100 -> {
                sb.append(ValueFormatter.mediumFormat.format(value))
            }

            value >= 1 -> {
                sb.append(ValueFormatter.compactFormat.format(value))
            }

            value >= 1e-3 -> {
                sb.append(ValueFormatter.placeholderFormat.format(value))
            }

            else -> {
                // Positive values below 0.001 end up here, and so do all negative numbers, because
                // they fail every lower bound above.
                sb.append(ValueFormatter.smallDecimalFormat.format(value))
            }
        }
        return sb
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
