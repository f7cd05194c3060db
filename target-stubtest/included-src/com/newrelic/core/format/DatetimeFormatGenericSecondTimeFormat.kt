package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class DatetimeFormatGenericSecondTimeFormat : Format() {
    override fun format(obj: Any?, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        // Null or non-numeric input is formatted as 0 s instead of throwing.
        val value = (obj as? Number)?.toDouble() ?: 0.0
        return sb.append(ValueFormatter.blankPlaceholderFormat.format(value)).append(" s")
    }

    /**
     * Parsing is unsupported and always returns null.
     */
    override fun parseObject(source: String?, pos: ParsePosition): Any? = null
}
