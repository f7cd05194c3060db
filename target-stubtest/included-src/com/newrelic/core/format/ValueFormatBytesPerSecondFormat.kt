package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class ValueFormatBytesPerSecondFormat : Format() {
    override fun format(obj: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        val value = (obj as Number).toDouble()
        // Divisors are tried from TB downward, and the first quotient strictly above 1 selects the
        // unit.
        val kB = value / 1024
        val mB = value / 1.024E6
        val gB = value / 1.048576E9
        val tB = value / 1.073741824E12

        if (tB > 1) {
            sb.append(ValueFormatter.integerFormat.format(tB))
            sb.append("TB/s")
        } else if (gB > 1) {
            sb.append(ValueFormatter.integerFormat.format(gB))
            sb.append("GB/s")
        } else if (mB > 1) {
            sb.append(ValueFormatter.integerFormat.format(mB))
            sb.append("MB/s")
        } else if (kB > 1) {
            sb.append(ValueFormatter.integerFormat.format(kB))
            sb.append("kB/s")
        } else {
            // Rates up to 1024, zero, and negatives are shown as B/s.
            sb.append(ValueFormatter.integerFormat.format(value))
            sb.append("B/s")
        }
        return sb
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
