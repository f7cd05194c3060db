/*
 * Formats a millisecond value by magnitude. Above one minute it prints Duration text, above one
 * second it prints seconds, and above 0.1 it prints ms. Anything at or below 0.1 ms, including
 * zero and negatives, goes through fiveFractionFormat.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition
import kotlin.time.Duration.Companion.milliseconds

internal class MsResponseTimeFormat : Format() {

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
    when {
      value > 60000.0 -> {
        // Drops any fractional part of the seconds from the duration text
        val duration = value.milliseconds.toString()
        buffer.append(
          if (duration.contains(".")) duration.substringBefore(".", duration) + "s" else duration
        )
      }

      value > 1000.0 -> {
        buffer.apply {
          // Example: 1500.0 is divided to 1.5 before threeFractionFormat and the s unit.
          append(WidgetValueFormatter.threeFractionFormat.format(value / 1000))
          append(" s")
        }
      }

      value > 0.1 -> {
        buffer.apply {
          append(WidgetValueFormatter.threeFractionFormat.format(value))
          append(" ms")
        }
      }

      else -> {
        buffer.apply {
          append(WidgetValueFormatter.fiveFractionFormat.format(value))
          append(" ms")
        }
      }
    }

    return buffer
  }
}
