/*
 * Turns a NRQL query string into a Compose AnnotatedString colored by token kind. Six regex and
 * style pairs run in a fixed order over the whole text, and each match adds a color span.
 * Parentheses are then colored in a separate pass. Finally, the token at an optional error offset
 * gets an underlined span in the error color. Colors come from a light or dark scheme chosen on
 * each call, while the regexes are compiled once in the static initializer and shared by all
 * calls.
 */
package com.newrelic.core.format.nrql;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.style.TextDecoration;

import app.galvedor.range.ErrorRange;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import matching.RegexMatch;

import sequences.RegexMatchIterator;
import sequences.RegexMatchSequence;

import textrange.OffsetMapping2;

import theme2.ColorScheme2;
import theme2.DarkColorScheme;
import theme2.LightColorScheme;

import util.ArrayUtils;

public final class NrqlSyntaxHighlighter {
    public static final Regex identifierRegex;
    public static final Regex parenRegex;
    public static final Regex literalRegex;
    public static final Regex keywordRegex;
    public static final Regex functionRegex;
    public static final Regex operatorRegex;
    public static final Regex quoteRegex;
    public static final String typeToken;
    public static final String operatorToken;
    public static final String wildcardToken;
    public static final String attributeToken;
    public static final String keywordToken;
    public static final char openParen;

    static {
        // Matches identifier-like words. The (?!:) lookahead together with the trailing \b means a
        // word directly followed by ':' does not match at all, because backtracking to a shorter
        // prefix leaves \b between two word characters; in "name: x" only "x" matches.
        identifierRegex = new Regex("[a-zA-Z_$][a-zA-Z0-9_$]*(?!:)\\b");
        parenRegex = new Regex("[)(]");
        RegexOption ignoreCase = RegexOption.IGNORE_CASE;
        // Covers number literals with an optional sign, fraction and exponent, counts with a time
        // unit such as "5 minutes", and time words. The word alternatives include the non-word
        // character or string edge around them, so the span for " today " also covers both spaces.
        literalRegex = new Regex("([+-]?\\d+(?:(?:\\.\\d*)?(?:[eE][+-]?\\d+)?)?\\b)|\\d+(\\s((minute(s)?)|(hour(s)?)|(day(s)?)|(week(s)?)))?|(month(s)?)|((\\W|^)(null|second|minute|hour|day|week|month|auto|seconds|minutes|hours|days|weeks|months|at|timezone|today|yesterday|this|last|year|quarter|sunday|monday|tuesday|wednesday|thursday|friday|saturday)(\\W|$))",
                ignoreCase);
        // Multi-word phrases come first in the alternation, so "not like" matches as one token
        // before "not" alone can. The leading (\W|^) group is part of the match, so a colored span
        // can start on the character before the keyword.
        keywordRegex = new Regex("(\\W|^)(compare with|with timezone|slide by|not like)(?!\\w)|(\\W|^)(facet|select|from|since|until|compare|with|ago|begin|end|for|in|begintime|endtime|where|cohort|offset|limit|like|timeseries|extrapolate|events|and|or|is|not|as|at|timezone|raw|metric_format|lookup)(?!\\w)",
                Collections.singleton(ignoreCase));
        // The trailing (\W|$) consumes the character after the name, so in "count(" the '(' first
        // gets the function color; the paren pass later overlays it.
        functionRegex = new Regex("(\\W|^)(count|uniques|uniquecount|min|max|average|median|sum|percentile|keyset|hourlyuniques|apdex|conversions|histogram|funnel|percentage|buckets|cases|dateOf|weekdayOf|hourOf|weekOf|monthOf|yearOf|dayOfMonthOf|quarterOf|filter)(\\W|$)",
                ignoreCase);
        // The single-character alternatives come before "<=", so "<=" is matched as '<' and then
        // '=', and both characters still get the operator color.
        operatorRegex = new Regex("\\+|\\-|\\/|\\*|<|>|<=|=>|==|!=|=");
        // Lazy quantifiers end each string at the next matching quote, and '.' without DOTALL
        // keeps a string from spanning lines. The literal text "NRQL>" also gets the string color.
        quoteRegex = new Regex("(NRQL>|'.*?'|\".*?\"|`.*?`)");
        typeToken = "type";
        operatorToken = "operator";
        wildcardToken = "*";
        attributeToken = "attribute";
        keywordToken = "keyword";
        openParen = '(';
    }

    /**
     * errorRange may be null, and a negative start also skips the underline.
     */
    public static AnnotatedString highlight(String str, ErrorRange errorRange, boolean useLightTheme) {
        // An empty input returns an empty AnnotatedString before any scheme or style is built.
        if (str.length() == 0) {
            return new AnnotatedString("", null, null, 6, null);
        }
        ColorScheme2 colors = useLightTheme ? LightColorScheme.INSTANCE : DarkColorScheme.INSTANCE;
        Pair[] pairs = new Pair[6];
        SpanStyle identifierStyle = new SpanStyle(colors.getKeywordColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        // Identifiers take the keyword color as a base, and the more specific passes that follow
        // add spans over the same text.
        pairs[0] = new Pair<>(identifierRegex, identifierStyle);
        SpanStyle operatorStyle = new SpanStyle(colors.getOperatorColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        pairs[1] = new Pair<>(operatorRegex, operatorStyle);
        SpanStyle keywordStyle = new SpanStyle(colors.getKeywordColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        pairs[2] = new Pair<>(keywordRegex, keywordStyle);
        SpanStyle literalStyle = new SpanStyle(colors.getLiteralColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        pairs[3] = new Pair<>(literalRegex, literalStyle);
        SpanStyle functionStyle = new SpanStyle(colors.getFunctionColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        pairs[4] = new Pair<>(functionRegex, functionStyle);
        SpanStyle quoteStyle = new SpanStyle(colors.getStringColor(), 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, null, null, null, null, 65534, null);
        pairs[5] = new Pair<>(quoteRegex, quoteStyle);
        List listK = ArrayUtils.listOf(pairs);
        AnnotatedString.Builder annotatedString = new AnnotatedString.Builder(0, 1, null);
        annotatedString.append(str);
        // Order matters here: Compose applies overlapping spans in the order they were added, so
        // later passes override earlier colors. Strings come last, so a keyword inside quotes ends
        // up string-colored.
        for (Pair pair : (List<Pair>) listK) {
            Regex regex = (Regex) pair.getFirst();
            SpanStyle spanStyle = (SpanStyle) pair.getSecond();
            RegexMatchSequence matches = regex.c(str);
            RegexMatchIterator it = new RegexMatchIterator(matches);
            while (it.hasNext()) {
                RegexMatch match = (RegexMatch) it.next();
                // getRange() is an inclusive IntRange while addStyle takes an exclusive end, hence
                // last + 1; a match of "from" at 7..10 styles offsets 7 until 11.
                annotatedString.addStyle(spanStyle, match.getRange().first, match.getRange().last + 1);
            }
        }
        // Runs after all six pairs, so parentheses already consumed by keyword or function matches
        // get the paren color last.
        RegexMatchSequence parenMatches = parenRegex.c(str);
        RegexMatchIterator it2 = new RegexMatchIterator(parenMatches);
        while (it2.hasNext()) {
            RegexMatch match = (RegexMatch) it2.next();
            SpanStyle parenStyle = new SpanStyle(colors.getParenColor(), 0L, null, null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, null, 65534, null);
            annotatedString.addStyle(parenStyle, match.getRange().first, match.getRange().last + 1);
        }
        // Underline the token at the reported error position.
        if (errorRange != null) {
            int start = errorRange.start;
            if (start >= 0) {
                // tokenRangeAt returns a TextRange packed into a long, and the _impl accessors
                // unpack its start and end offsets.
                long jF = OffsetMapping2.tokenRangeAt(start, str);
                annotatedString.addStyle(new SpanStyle(colors.getErrorColor(), 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, null, null, 61438, null),
                        TextRange.getStart_impl(jF), TextRange.getEnd_impl(jF));
            }
        }
        return annotatedString.toAnnotatedString();
    }
}
