package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class DatetimeFormatCardResponseTimeFormat : Format() {
    override fun format(obj: Any?, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        // Null or non-numeric input is formatted as zero rather than throwing.
        val value = (obj as? Number)?.toDouble() ?: 0.0
        // Only values strictly above 1000 switch to seconds. For example, 1500 becomes 1.5 with
        // "sec", while exactly 1000 stays in ms.
        val formatted =
            if (value > 1000.0) {
                "${ValueFormatter.blankPlaceholderFormat.format(value / 1000)} sec"
            } else {
                "${ValueFormatter.blankPlaceholderFormat.format(value)} ms"
            }
        return sb.append(formatted)
    }

    /**
     * Parsing is unsupported and always yields null.
     */
    override fun parseObject(source: String?, pos: ParsePosition): Any? = null
}
