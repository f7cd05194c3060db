/*
 * Turns NRQL text into an AnnotatedString coloured by token kind. The whole text is appended once.
 * Each token regex then adds its colour over every match, in a fixed order, and spans added later
 * take precedence where they overlap. Parentheses are styled after the token colours, and an
 * underline marks the token at the error position last of all.
 */
package com.newrelic.core.format.nrql

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.galvedor.range.ErrorRange
import theme2.ColorScheme2
import theme2.DarkColorScheme
import theme2.LightColorScheme
import tokens.tokenRangeAt

/**
 * Colours NRQL text by token kind. The Kotlin form of NrqlSyntaxHighlighter.java, whose Compose
 * calls (SpanStyle, Color) cannot be made from Java.
 */
object NrqlSyntaxHighlighter {
    /**
     * Because of the word boundary, backtracking to a shorter prefix cannot help, so a word
     * directly followed by a colon is not matched at all.
     */
    @JvmField val identifierRegex = Regex("[a-zA-Z_$][a-zA-Z0-9_$]*(?!:)\\b")
    @JvmField val parenRegex = Regex("[)(]")

    /**
     * Covers signed numbers with optional fraction and exponent such as "-1.5e3", a count with a
     * time unit such as "5 minutes", and time words. The time words, like keywords and functions,
     * include the non-word character before them in the match.
     */
    @JvmField val literalRegex = Regex(
        "([+-]?\\d+(?:(?:\\.\\d*)?(?:[eE][+-]?\\d+)?)?\\b)|\\d+(\\s((minute(s)?)|(hour(s)?)|(day(s)?)|(week(s)?)))?|(month(s)?)|((\\W|^)(null|second|minute|hour|day|week|month|auto|seconds|minutes|hours|days|weeks|months|at|timezone|today|yesterday|this|last|year|quarter|sunday|monday|tuesday|wednesday|thursday|friday|saturday)(\\W|$))",
        RegexOption.IGNORE_CASE,
    )

    /**
     * The two-word phrases come first in the pattern. At a given position "compare with" is
     * therefore tried before "compare", and the negative lookahead stops matches inside longer
     * words such as "selected".
     */
    @JvmField val keywordRegex = Regex(
        "(\\W|^)(compare with|with timezone|slide by|not like)(?!\\w)|(\\W|^)(facet|select|from|since|until|compare|with|ago|begin|end|for|in|begintime|endtime|where|cohort|offset|limit|like|timeseries|extrapolate|events|and|or|is|not|as|at|timezone|raw|metric_format|lookup)(?!\\w)",
        setOf(RegexOption.IGNORE_CASE),
    )
    @JvmField val functionRegex = Regex(
        "(\\W|^)(count|uniques|uniquecount|min|max|average|median|sum|percentile|keyset|hourlyuniques|apdex|conversions|histogram|funnel|percentage|buckets|cases|dateOf|weekdayOf|hourOf|weekOf|monthOf|yearOf|dayOfMonthOf|quarterOf|filter)(\\W|$)",
        RegexOption.IGNORE_CASE,
    )
    @JvmField val operatorRegex = Regex("\\+|\\-|\\/|\\*|<|>|<=|=>|==|!=|=")
    @JvmField val stringRegex = Regex("(NRQL>|'.*?'|\".*?\"|`.*?`)")
    const val typeTag = "type"
    const val operatorTag = "operator"
    const val wildcardTag = "*"
    const val attributeTag = "attribute"
    const val keywordTag = "keyword"
    const val openParenChar = '('

    private fun Long.color() = Color(toULong())

    @JvmStatic
    fun highlight(str: String, errorRange: ErrorRange?, useLightTheme: Boolean): AnnotatedString {
        // Empty input returns early, before any colour scheme is read.
        if (str.isEmpty()) {
            return AnnotatedString("")
        }
        val colors: ColorScheme2 = if (useLightTheme) LightColorScheme.INSTANCE else DarkColorScheme.INSTANCE
        // List order decides the winning colour. Strings come last, so a quoted 'select' takes the
        // string colour rather than the keyword colour.
        val pairs = listOf(
            identifierRegex to SpanStyle(colors.onSecondary.color()),
            operatorRegex to SpanStyle(colors.error.color()),
            keywordRegex to SpanStyle(colors.onSecondary.color()),
            literalRegex to SpanStyle(colors.onPrimary.color()),
            functionRegex to SpanStyle(colors.onError.color()),
            stringRegex to SpanStyle(colors.onSurface.color()),
        )
        return buildAnnotatedString {
            append(str)
            for ((regex, spanStyle) in pairs) {
                for (match in regex.findAll(str)) {
                    // Match ranges are inclusive and addStyle's end is exclusive, so "from" at
                    // 7..10 is styled from 7 to 11.
                    addStyle(spanStyle, match.range.first, match.range.last + 1)
                }
            }
            // This runs after the token colours, so a parenthesis takes the primary colour even
            // inside a quoted string.
            for (match in parenRegex.findAll(str)) {
                addStyle(SpanStyle(colors.primary.color()), match.range.first, match.range.last + 1)
            }
            // Underline the token at the reported error position.
            if (errorRange != null) {
                val start = errorRange.start
                // A negative start means there is no position to mark, so no underline is added.
                if (start >= 0) {
                    // The underline span is added last so it lies over every other color.
                    val range = tokenRangeAt(start, str)
                    addStyle(
                        SpanStyle(colors.onTertiary.color(), textDecoration = TextDecoration.Underline),
                        range.start,
                        range.end,
                    )
                }
            }
        }
    }
}
