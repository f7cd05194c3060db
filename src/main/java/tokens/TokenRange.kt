package tokens

import androidx.compose.ui.text.TextRange

/**
 * The range of the NRQL token (letters, digits, '_' and '.') around [offset] in [text]; an empty
 * range at [offset] when no token touches it.
 */
fun tokenRangeAt(offset: Int, text: String): TextRange {
    val inToken = { c: Char -> c.isLetterOrDigit() || c == '_' || c == '.' }
    var start = offset.coerceIn(0, text.length)
    var end = start
    while (start > 0 && inToken(text[start - 1])) start--
    while (end < text.length && inToken(text[end])) end++
    return TextRange(start, end)
}
