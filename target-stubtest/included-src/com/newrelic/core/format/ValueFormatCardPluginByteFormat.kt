package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class ValueFormatCardPluginByteFormat : Format() {
    override fun format(value: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        // Each upper bound is strict, so exactly 1024 goes to the kB branch and is divided to 1.
        val dataAmount = (value as Number).toDouble()
        when {
            // Negative amounts always land in this bytes branch.
            dataAmount < 1024 -> sb.append(ValueFormatter.blankPlaceholderFormat.format(dataAmount)).append(" B")
            dataAmount < 1024 * 1024 ->
                sb
                    .append(ValueFormatter.blankPlaceholderFormat.format(dataAmount / 1024))
                    .append(" kB")

            // 1024 * 1024 * 1024 is 1073741824, which still fits in an Int.
            dataAmount < 1024 * 1024 * 1024 ->
                sb
                    .append(ValueFormatter.blankPlaceholderFormat.format(dataAmount / (1024 * 1024)))
                    .append(" MB")

            // A Double literal is used here because 1024^4 would overflow Int.
            dataAmount < 1024.0 * 1024 * 1024 * 1024 ->
                sb
                    .append(
                        ValueFormatter.blankPlaceholderFormat.format(dataAmount / (1024.0f * 1024.0f * 1024.0f)),
                    ).append(" GB")

            else ->
                sb
                    .append(
                        ValueFormatter.blankPlaceholderFormat.format(
                            dataAmount /
                                (1024.0f * 1024.0f * 1024.0f * 1024.0f),
                        ),
                    ).append(" TB")
        }
        return sb
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
