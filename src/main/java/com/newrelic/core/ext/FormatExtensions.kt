package com.newrelic.core.ext

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor

/**
 * Example: "HTTPServer" gives "HTTP Server", "fooBar" gives "foo Bar" and "error404" gives "error
 * 404".
 */
internal fun String.camelCaseToLabel() =
    replace(".", " ")
        .replace("_", " ")
        .replace(
            Regex(
                String.format(
                    "%s|%s|%s",
                    "(?<=[A-Z])(?=[A-Z][a-z])",
                    "(?<=[^A-Z ])(?=[A-Z])",
                    "(?<=[A-Za-z])(?=[^A-Za-z ])"
                )
            ), " "
        ).trim()

/**
 * Null or empty gives "". Only a lowercase first character is changed; the rest is kept as is.
 */
internal fun String?.capitalizingFirstLetter(): String {
    if (this.isNullOrEmpty()) return ""
    return get(0).run {
            if (isLowerCase()) titlecase() else toString()
        } + substring(1)
}

/**
 * Extension function to format a Double value with a specific precision.
 * @return String formatted string
 * @param decimalPlaces The number of decimal places (precision).
 * Used to define the DecimalFormat pattern.
 * @param omitDecimalsForWholeNumbers If true, formats the value without decimals
 * if the decimal part is zero.
 */
internal fun Double.format(decimalPlaces: String, omitDecimalsForWholeNumbers: Boolean): String {
    val precision: String = when {
        // Holds for negative whole numbers too, since -3.0 minus floor(-3.0) is 0.0.
        omitDecimalsForWholeNumbers && this.minus(floor(this)) == 0.0 -> {
            "0"
        }
        else -> {
            "0.$decimalPlaces"
        }
    }

    val formatter = DecimalFormat(precision)
    // decimalPlaces is a pattern fragment such as "00", not a count. DOWN truncates toward zero,
    // so 2.999 gives "2.99", never "3.00".
    formatter.roundingMode = RoundingMode.DOWN
    return formatter.format(this)
}
