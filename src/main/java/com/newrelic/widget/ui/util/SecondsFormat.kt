/*
 * Formats a value already in seconds through threeFractionFormat and an s suffix, without scaling
 * or thresholds. Null prints as 0.0 would.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class SecondsFormat : Format() {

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
    buffer.append(WidgetValueFormatter.threeFractionFormat.format(value)).apply { append(" s") }
    return buffer
  }
}
