/*
 * Turns a whole number from 0 to 22 into its lowercase English word, with a fixed fallback for
 * anything else.
 */
package com.newrelic.data.lastviewed.query

object LastViewedUtils {
    /**
     * Utility function to convert a number to words
     * @param number: Integer
     */
    fun convertNumberToWords(number: Int): String {
        val numberMap = mapOf(
            0 to "zero", 1 to "one", 2 to "two", 3 to "three", 4 to "four", 5 to "five",
            6 to "six", 7 to "seven", 8 to "eight", 9 to "nine", 10 to "ten",
            11 to "eleven", 12 to "twelve", 13 to "thirteen", 14 to "fourteen",
            15 to "fifteen", 16 to "sixteen", 17 to "seventeen", 18 to "eighteen",
            19 to "nineteen", 20 to "twenty", 21 to "twentyone", 22 to "twentytwo"
        )
        // For example, 7 gives "seven", 21 gives "twentyone" with no hyphen, and 23 or -1 is not a
        // key, so the result is "unknown".
        return numberMap[number] ?: "unknown"
    }
}
