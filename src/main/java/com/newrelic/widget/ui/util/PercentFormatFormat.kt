/*
 * Appends % to a ####.## DecimalFormat rendering of the number, which keeps up to two fraction
 * digits and no grouping. The value is not multiplied by 100, so 12.5 gives 12.5%.
 */
package com.newrelic.widget.ui.util

import java.text.DecimalFormat
import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

internal class PercentFormatFormat : Format() {

  override fun format(
    value: Any?,
    buffer: StringBuffer,
    field: FieldPosition
  ): StringBuffer {
    val value = value?.let {
      val n = value as Number
      n.toDouble()
    } ?: 0.0
    buffer.append("${DecimalFormat("####.##").format(value)}%")
    return buffer
  }

  override fun parseObject(source: String, pos: ParsePosition): Any = ""
}
