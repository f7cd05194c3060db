package com.newrelic.core.format

import format.ValueFormatter
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

class ValueFormatBytesFormat : Format() {
    override fun format(obj: Any, sb: StringBuffer, pos: FieldPosition): StringBuffer {
        val value = (obj as Number).toDouble()
        // Each unit has its own divisor. Units are checked from TB downward, and the first
        // quotient strictly above 1 wins.
        val kB = value / 1024
        val mB = value / 1.024E6
        val gB = value / 1.048576E9
        val tB = value / 1.073741824E12

        // Example: 2048 leaves tB, gB and mB below 1 and gives kB 2.0, so the KB branch is used.
        if (tB > 1) {
            sb.append(ValueFormatter.integerFormat.format(tB))
            sb.append(" TB")
        } else if (gB > 1) {
            sb.append(ValueFormatter.integerFormat.format(gB))
            sb.append(" GB")
        } else if (mB > 1) {
            sb.append(ValueFormatter.integerFormat.format(mB))
            sb.append(" MB")
        } else if (kB > 1) {
            sb.append(ValueFormatter.integerFormat.format(kB))
            sb.append(" KB")
        } else {
            // Values up to 1024, zero, and negatives all fall through to plain bytes.
            sb.append(ValueFormatter.integerFormat.format(value))
            sb.append(" b")
        }
        return sb
    }

    override fun parseObject(source: String?, pos: ParsePosition?): Any? = null
}
