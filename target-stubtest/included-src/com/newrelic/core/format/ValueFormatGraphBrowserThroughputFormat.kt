package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class ValueFormatGraphBrowserThroughputFormat : Format() {
    override fun format(obj: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        // Non-numeric input throws instead of formatting as zero.
        val value = (obj as Number).toDouble()
        when {
            // Strict thresholds are checked from largest down. For example, 2500 is divided to 2.5
            // with "kppm", while exactly 1000 stays rounded in ppm.
            value > 1000000 ->
                sb.append(ValueFormatter.dashPlaceholderFormat.format(value / 1000000)).append(
                    "Mppm",
                )

            value > 1000.0 ->
                sb
                    .append(ValueFormatter.dashPlaceholderFormat.format(value / 1000))
                    .append("kppm")

            else -> sb.append(ValueFormatter.roundedIntegerFormat.format(value)).append("ppm")
        }
        return sb
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
