/*
 * String and List helpers for building NRQL text, detecting the EU region and replacing list
 * elements.
 */
package com.newrelic.core.ext

/**
 * Single quotes get a backslash in front. Line breaks become spaces and whitespace runs collapse,
 * so "a\n  b" becomes "a b".
 */
fun String.escapeForEmbeddedNrql(): String = this
    .trimIndent()
    .replace("'", """\'""")
    .replace(Regex("/\n|\r/g"), " ")
    .replace("\\\\n", " ")
    .replace("\\n", " ")
    .replace("\n", " ")
    .replace("\\n", " ")
    .replace(Regex("\\s+"), " ")

/**
 * Same steps as the embedded variant, except single quotes are left without a backslash.
 */
internal fun String.escapeForNrql(): String = this
    .trimIndent()
    .replace(Regex("'"), """'""")
    .replace(Regex("/\n|\r/g"), " ")
    .replace("\\\\n", " ")
    .replace("\\n", " ")
    .replace("\n", " ")
    .replace("\\n", " ")
    .replace(Regex("\\s+"), " ")

internal fun String.flatten(): String = this
    .replace("\n", " ")
    .replace(Regex("\\s+"), " ")

/**
 * Check if [String] ends with "eu" and return true if it is
 */
fun String?.isEURegion() = this?.lowercase()?.endsWith("eu") ?: false

/**
 * Returns a new list in which every element matching block becomes newValue.
 */
internal fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}
