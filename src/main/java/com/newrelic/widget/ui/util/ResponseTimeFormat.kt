/*
 * Formats a millisecond value through threeFractionFormat: as seconds when it exceeds 1000, and as
 * ms otherwise, including zero and negatives.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class ResponseTimeFormat : Format() {

  override fun parseObject(source: String, pos: ParsePosition) = ""

  override fun format(
    value: Any?,
    buffer: StringBuffer,
    field: FieldPosition
  ): StringBuffer {
    val value = value?.let {
      val n = value as Number
      n.toDouble()
    } ?: 0.0
    buffer.apply {
      when {
        value > 1000 -> {
          // append returns the same buffer, so apply adds the unit right after the number.
          // Example: 2500.0 becomes 2.5 followed by s.
          append(WidgetValueFormatter.threeFractionFormat.format(value / 1000)).apply { append(" s") }
        }

        else -> append(WidgetValueFormatter.threeFractionFormat.format(value)).apply { append(" ms") }
      }
    }
    return buffer
  }
}
