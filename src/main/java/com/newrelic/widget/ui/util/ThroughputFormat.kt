/*
 * Converts the value to Double, hands it to WidgetValueFormatter.generalFormatter and appends rpm.
 * Null becomes 0.0, and a non-Number throws ClassCastException.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class ThroughputFormat : Format() {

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
    buffer.append(WidgetValueFormatter.generalFormatter.format(value)).apply { append(" rpm") }
    return buffer
  }
}
