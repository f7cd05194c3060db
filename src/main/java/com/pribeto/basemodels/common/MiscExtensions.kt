package com.pribeto.basemodels.common


// Collapses line breaks, escaped newlines and whitespace runs into single spaces.
fun String.escapeForNrql(): String {
    return this.trimIndent()
        .replace("'".toRegex(), "'")
        .replace("/\n|\r/g".toRegex(), " ")
        .replace("\\\\n", " ")
        .replace("\\n", " ")
        .replace("\n", " ")
        .replace("\\n", " ")
        .replace("\\s+".toRegex(), " ")
}

fun String.flatten(): String {
    return this.replace("\n", " ").replace("\\s+".toRegex(), " ")
}

/**
 * Case-insensitive prefix check, so "EU01" matches; null is never EU.
 */
fun String?.isEURegion(): Boolean {
    if (this == null) return false
    return this.lowercase().startsWith("eu")
}

/*
 * @example
 * "quux ".titlecase() // "Quux "
 * "foo BAR".titlecase() // "Foo bar"
 */
fun String.titlecase(): String {
    val lower = this.lowercase()
    // Empty input returns empty rather than failing on first().
    return if (lower.isNotEmpty()) Character.toTitleCase(lower.first()) + lower.substring(1) else lower
}
