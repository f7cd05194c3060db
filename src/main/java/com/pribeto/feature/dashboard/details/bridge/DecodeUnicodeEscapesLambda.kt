package com.pribeto.feature.dashboard.details.bridge

import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Decodes unicode escape sequences (a backslash, "u" and four hex digits) in a string.
 */
internal fun decodeUnicodeEscapes(input: String): String {
    // Any failure returns the input unchanged, never a partly decoded string.
    try {
        // Replace unicode escape sequences with actual characters
        val unicodeRegex = """\\u([0-9a-fA-F]{4})""".toRegex()
        var result = unicodeRegex.replace(input) { matchResult ->
            val hexCode = matchResult.groupValues[1]
            val codePoint = hexCode.toInt(16)
            // Four hex digits give 0 to 0xFFFF, one UTF-16 unit each, so an escaped surrogate pair
            // decodes as two adjacent units that rejoin.
            codePoint.toChar().toString()
        }

        return result
    } catch (e: Exception) {
        LogInstrumentation.w("SummaryJsBridge", "⚠️ Failed to decode unicode escapes: ${e.message}")
        return input
    }
}
