/*
 * Formats any number as short text with an SI-style suffix. Large magnitudes are divided into k,
 * M, B or T, tiny ones are multiplied into μ, n, p, f, a, z or y, and mid-range values print
 * directly. Every branch tests the absolute value from the largest threshold down, so the first
 * match wins. Null becomes 0, and a non-Number throws ClassCastException.
 */
package com.newrelic.widget.ui.util

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition
import kotlin.math.abs

internal class GeneralFormatFormat : Format() {

  override fun format(
    value: Any?,
    buffer: StringBuffer,
    field: FieldPosition
  ): StringBuffer {
    val value = value?.let {
      val n = value as Number
      n.toDouble()
    } ?: 0.0
    // Thresholds compare magnitude only, so -2500 and 2500 both take the k branch and keep their
    // signs.
    val absd = abs(value)
    when {
      // Zero short-circuits to 0 here; otherwise it would fall through every tiny-value branch to
      // the final threeFractionFormat.
      absd == 0.0 -> {
        buffer.append("0")
        return buffer
      }

      absd > 9.99999995904E11 -> {      // Is Trillion
        buffer.append(
          "${
            WidgetValueFormatter.twoFractionFormat.format(
              value.div(1000000000000f)
            )
          } T"
        )
      }

      absd > 1.0E9 -> {     // Is Billion
        buffer.append("${WidgetValueFormatter.twoFractionFormat.format(value.div(1000000000))} B")
      }

      // Example: 2500000.0 exceeds 1.0E6 but not 1.0E9, so 2.5 goes to twoFractionFormat with the
      // M suffix.
      absd > 1.0E6 -> {     // Is Million
        buffer.append("${WidgetValueFormatter.twoFractionFormat.format(value.div(1000000))} M")
      }

      absd >= 1000.0 -> {      // k
        buffer.append("${WidgetValueFormatter.twoFractionFormat.format(value.div(1000))} k")
      }

      // Above 100 drops the fraction, while the 1 to 100 branch below keeps two fraction digits,
      // so branch order matters.
      absd > 100.0 -> {
        buffer.append(WidgetValueFormatter.noFractionFormat.format(value))
      }

      absd >= 1.0 -> {
        buffer.append(WidgetValueFormatter.twoFractionFormat.format(value))
      }

      absd >= 0.001 -> {
        buffer.append(WidgetValueFormatter.threeFractionFormat.format(value))
      }

      // Example: 0.0000025 is below 0.001 but at least 0.000001, so it is scaled to 2.5 and
      // printed through noFractionFormat with μ.
      absd >= 0.000001 -> {
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.times(1000000))} \u03bc")
      }

      absd >= 0.000000001 -> {
        buffer.append("${WidgetValueFormatter.noFractionFormat.format(value.times(1000000000))} n")
      }

      absd >= 0.000000000001 -> {
        buffer.append(
          "${
            WidgetValueFormatter.noFractionFormat.format(
              value.times(1000000000000)
            )
          } p"
        )
      }

      absd >= 0.000000000000001 -> {
        buffer.append(
          "${
            WidgetValueFormatter.noFractionFormat.format(
              value.times(1000000000000000)
            )
          } f"
        )
      }

      absd >= 0.000000000000000001 -> {
        buffer.append(
          "${
            WidgetValueFormatter.noFractionFormat.format(
              value.times(1000000000000000000)
            )
          } a"
        )
      }

      // The scaling is done in two steps, by 10^18 and then by 1000, for 10^21 in total. A single
      // integer literal of 10^21 would exceed Long range.
      absd >= 0.000000000000000000001 -> {
        buffer.append(
          "${
            WidgetValueFormatter.noFractionFormat.format(
              value.times(1000000000000000000L).times(1000)
            )
          } z"
        )
      }

      absd >= 0.000000000000000000000001 -> {
        buffer.append(
          "${
            WidgetValueFormatter.noFractionFormat.format(
              value.times(1000000000000000000L).times(1000000)
            )
          } y"
        )
      }

      else -> {
        buffer.append(WidgetValueFormatter.threeFractionFormat.format(value))
      }
    }

    return buffer
  }

  override fun parseObject(source: String, pos: ParsePosition): Any = ""
}
