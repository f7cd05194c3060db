/*
 * Formats a byte count in a single unit. It first computes the value in KB, MB, GB and TB, then
 * prints the largest unit whose scaled value exceeds 1, through noFractionFormat with a unit
 * suffix.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class BytesFormatFormat : Format() {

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
    val kb = value / 1024
    // MB divides by 1024*1000, and GB by 1024*1024*1000, which still fits in Int. TB uses the Long
    // product 1024*1024*1024*1000L.
    val mb = value / (1024 * 1000)
    val gb = value / (1024 * 1024 * 1000)
    val tb = value / (1024 * 1024 * 1024 * 1000L)
    when {
      tb > 1.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(tb))
        buffer.append(" TB")
      }

      gb > 1.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(gb))
        buffer.append(" GB")
      }

      mb > 1.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(mb))
        buffer.append(" MB")
      }

      kb > 1.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(kb))
        buffer.append(" KB")
      }

      else -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(value))
        buffer.append(" b")
      }
    }

    return buffer
  }
}
