/*
 * Turns a number into compact billboard text. Null becomes 0.0 and exact zero prints as 0. Large
 * values are divided down and tagged T, B, M or k. Everything else goes straight to
 * WidgetValueFormatter's shared formats. Branches are tested from the largest threshold down, and
 * the first match wins.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class BillboardGeneralFormatFormat : Format() {

  override fun format(
    value: Any?,
    buffer: StringBuffer,
    field: FieldPosition
  ): StringBuffer {
    // A non-null value that is not a Number throws ClassCastException at this cast.
    val value = value?.let {
      val n = value as Number
      n.toDouble()
    } ?: 0.0
    when {
      value == 0.0 -> {
        buffer.append("0")
        return buffer
      }

      value > 9.99999995904E11 -> {      // Is Trillion
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.div(1000000000000f))} T")
      }

      value > 1000000000.0 -> {     // Is Billion
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.div(1000000000))} B")
      }

      value > 1000000.0 -> {     // Is Million
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.div(1000000))} M")
      }

      // Example: 2500.0 is not above 1000000.0 but is at least 1000.0, so 2.5 goes to
      // noFractionFormat with the k suffix.
      value >= 1000.0 -> {      // k
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.div(1000))} k")
      }

      value > 100.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(value))
      }

      value >= 1 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(value))
      }

      else -> {
        buffer.append(WidgetValueFormatter.threeFractionFormat.format(value))
      }
    }

    return buffer
  }

  override fun parseObject(source: String, pos: ParsePosition): Any = ""
}
