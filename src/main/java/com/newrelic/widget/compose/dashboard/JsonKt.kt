package com.newrelic.widget.compose.dashboard

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.newrelic.core.ui.SizzleSpinner

@Composable
fun JsonViz(text: String, expand: Boolean, nowrap: Boolean = false) {
    val scrollYState = rememberScrollState()
    val scrollXState = rememberScrollState()

    val darkKey = Color(0xFF52A7F7)
    val lightKey = Color(0xFF3B79B8)
    val keyColor = if (isSystemInDarkTheme()) darkKey else lightKey

    val darkValue = Color(0xFF6CB404)
    val lightValue = Color(0xFF4F8400)
    val valueColor = if (isSystemInDarkTheme()) darkValue else lightValue

    val bgColor = MaterialTheme.colorScheme.surface
    val json = remember { mutableStateOf<SpannableStringBuilder?>(null) }
    val isLoading = remember { mutableStateOf(true) }

    // Restarts only when text changes, so the colors captured here are not reapplied after a theme
    // switch alone.
    LaunchedEffect(text) {
        loadJson(isLoading, json, text, keyColor, valueColor)
    }
    if (isLoading.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            SizzleSpinner()
        }
    } else {
        // If json is still null once loading ends, nothing is drawn.
        json.value?.let { spannable ->
            val textColor = MaterialTheme.colorScheme.onSurface
            val backgroundColor = bgColor.toArgb()
            AndroidView(
                factory = JsonViewFactory(
                    MaterialTheme.typography.bodySmall.fontSize.value,
                    textColor,
                    backgroundColor,
                    expand,
                    nowrap,
                    text
                ),
                modifier = (if (expand) {
                    Modifier.verticalScroll(scrollYState)
                } else Modifier)
                    .then(
                        if (nowrap) Modifier
                        else Modifier.horizontalScroll(scrollXState)
                    )
                    .fillMaxSize()
                    .padding(16.dp),
                update = JsonTextUpdate(spannable, expand, nowrap)
            )
        }
    }
}

/**
 * Re-indents compact JSON text: a line break after every opening bracket and comma,
 * before every closing bracket, and a space after every colon outside of strings.
 */
fun prettyPrint(text: String): String {
    val indent = "  "
    var level = 0
    var inString = false
    var prev: Char
    val out = StringBuilder()
    prev = ' '
    for (char in text) {
        when {
            char == '"' -> {
                // A quote right after an unpaired backslash is escaped and does not end the string, so
                // brackets and commas inside strings are left alone.
                if (prev != '\\') inString = !inString
                out.append(char)
            }

            !inString && (char == '{' || char == '[') -> {
                // Pre-increment indents the content one level deeper: {"a":1} becomes {, then
                // "a": 1, then } on separate lines.
                out.append(char).append('\n').append(indent.repeat(++level))
            }

            !inString && (char == '}' || char == ']') -> {
                // Pre-decrement puts the closer back at its opener's level; more closers than
                // openers make the count negative, and repeat then throws.
                out.append('\n').append(indent.repeat(--level)).append(char)
            }

            !inString && char == ',' -> {
                out.append(char).append('\n').append(indent.repeat(level))
            }

            !inString && char == ':' -> {
                out.append(char).append(' ')
            }

            else -> out.append(char)
        }
        prev = if (prev == '\\' && char == '\\') ' ' else char
    }
    return out.toString()
}

/**
 * Colors quoted strings followed by a colon with [keyColor], all other quoted strings
 * and literal numbers, booleans and nulls with [valueColor].
 */
fun highlightJson(keyColor: Int, valueColor: Int, text: String): SpannableStringBuilder {
    val s = text
    val sb = SpannableStringBuilder(s)
    "\"([^\"]*)\"".toRegex().findAll(s).forEach { m ->
        val start = m.range.first
        // range.last is inclusive, and setSpan needs an exclusive end.
        val end = m.range.last + 1
        // A quoted string counts as a key when the next non-whitespace character after it is a
        // colon. Empty strings match the pattern too and are colored like any other string.
        val isKey = end < s.length && s.substring(end).trimStart().startsWith(':')
        sb.setSpan(
            ForegroundColorSpan(if (isKey) keyColor else valueColor),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    ":\\s*(\\d+|true|false|null)".toRegex().findAll(s).forEach { m ->
        val g = m.groups[1] ?: return@forEach
        // Only unsigned digit runs match, so -1 stays uncolored and 1.5 colors just the 1.
        sb.setSpan(ForegroundColorSpan(valueColor), g.range.first, g.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return sb
}
