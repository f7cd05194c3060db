/*
 * Expands template tokens in a string using the segments of a parsed metric path. format passes
 * each match of the caller-supplied regex to an inner replacer, which hands the match's first
 * group to evaluate. evaluate recognises s[i], join(s[a..b]), metric_name and wrapper functions
 * such as ui_name, category, camelize, gsub, titleize and match, and it resolves each wrapper's
 * inner argument by calling itself recursively. The regex field has to be set before format is
 * called. resolver is optional and is only consulted by ui_name and category. Unrecognised
 * expressions are printed to standard output and evaluate to null, which the replacer turns into
 * an empty string.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser
import template.TemplateTree
import java.util.Locale

/**
 * A class that provides a method to format a supplied String using metricMetaDataPathParser and mustacheString
 */
class MetricFormatter {

    /**
     * Lookup used only by ui_name and category; while it is null, both of those wrappers yield an
     * empty string.
     */
    var resolver: TemplateTree? = null
    /**
     * Token pattern whose first capture group must hold the expression given to evaluate; for a
     * token whose group 1 is s[1], the whole match is replaced by the second segment.
     */
    var regex: Regex? = null

    /**
     * Given metricMetaDataPathParser and mustacheString, it concatenates correct values based on given mustacheString,
     * and substitute these values in the place of evaluation tokens in mustacheString.
     * @param metricMetaDataPathParser path parser used to parse and evaluate metric metadata path
     * @param mustacheString String which contains evaluation tokens to substitute
     * @return formatted String using metricMetaDataPathParser and mustacheString
     */
    fun format(metricMetaDataPathParser: PathParser, mustacheString: String): String {
        val segments = metricMetaDataPathParser.getSegments()
        val replacer = FormattedReplacer(this, segments)
        // regex!! throws NullPointerException if the pattern was never set; each match is replaced
        // independently against the same segment list.
        return regex!!.replace(mustacheString, replacer)
    }

    /**
     * Adapter that lets Regex.replace call evaluate once per match, reusing the segments that
     * format fetched once.
     */
    private inner class FormattedReplacer(private val metricFormatter: MetricFormatter, private val segments: List<String>) : (MatchResult) -> String {
        override fun invoke(result: MatchResult): String {
            // A match whose group 1 is absent or unmatched becomes an empty string, and so does a
            // null result from evaluate, so format never inserts the text null.
            val value = result.groups[1]?.value
            var replacement = ""
            if (value != null) {
                replacement = metricFormatter.evaluate(value, segments) ?: ""
            }
            return replacement
        }
    }

    /**
     * Dispatches on the expression's prefix; each wrapper strips its name and closing parenthesis
     * and evaluates the rest, so ui_name(s[3]) resolves s[3] first. Returns null only for an
     * unrecognised expression; the other failure cases give an empty string, except country_name,
     * which gives Unknown.
     */
    fun evaluate(rangeParam: String, segments: List<String>): String? {
        var replacement: String?

        if ( rangeParam.startsWith("join(")) {
            val joinString = stripPrefix("join(", rangeParam)

            // join(s[0..-2])      -> s[0..-2]
            // join(s[0..-2], '/') -> s[0..-2], '/'

            if (joinString.startsWith("s[")) {
                // Splits off an optional separator argument; the index range contains no comma, so
                // parts[0] holds the whole s[...] range.
                val parts = joinString.split(",", ignoreCase = true)

                if (parts.isNotEmpty()) {
                    val sParts = parts[0]

                    val lowHigh = if (sParts.startsWith("s[")) {
                        val lowHighIndexes = stripPrefix("s[", sParts)

                        // 0..-2 -> [0, -2]
                        // 3     -> [3]

                        lowHighIndexes.split("..")
                    } else {
                        listOf<String>()
                    }

                    // A non-numeric index makes toInt throw NumberFormatException. Example with
                    // segments [a, b, c, d] and join(s[0..-2]): low is 0, high -2 becomes 2, and
                    // subList(0, 3) joins to a/b/c.
                    val low = lowHigh.firstOrNull()?.toInt()

                    val truncatedSegments: List<String> = if ( lowHigh.isNotEmpty() && low != null ) {
                        // a negative index counts back from the end of the segments
                        val start = if (low < 0) segments.count() + low else low
                        // With 4 segments, s[-1] gives start 3, while s[5] gives start 5 and joins
                        // nothing.
                        if (start >= segments.count()) {
                            // low exceeds the segment size, nothing to join
                            listOf()
                        } else {
                            var high = lowHigh.lastOrNull()?.toInt()
                            if ( lowHigh.size == 2 && high != null) {
                                // a negative index counts back from the end of the segments
                                if (high < 0) {
                                    high += segments.count()
                                }
                                // high + 1 is the exclusive end passed to subList; a range that
                                // ends before start yields an empty list instead of throwing.
                                if (high + 1 < start) {
                                    // high was less than low
                                    listOf()
                                } else if (high + 1 > segments.count()) {
                                    // high exceeds the segment range, take everything from low onwards
                                    segments.subList(start, segments.count())
                                } else {
                                    segments.subList(start, high + 1)
                                }
                            } else {
                                // A single index such as join(s[2]) joins just that one segment,
                                // so no separator appears.
                                segments.subList(start, start + 1)
                            }
                        }
                    } else {
                        listOf()
                    }

                    // Defaults to a slash; a given separator has its double quotes removed,
                    // escaped or not, but single quotes and surrounding spaces are kept.
                    val separator = if (parts.size > 1) stripQuotes(parts[1]) else "/"
                    replacement = truncatedSegments.joinToString(separator)
                } else {
                    replacement = ""
                }

            } else {
                // Inside join, only s[...] ranges are handled; anything else is printed and yields
                // an empty string.
                val out = "Need support for $joinString in join)"
                print(out)
                replacement = ""
            }

        } else if (rangeParam.startsWith("s[")) {
            // stripPrefix drops s[ and the closing ], so s[3] parses as 3; a non-numeric index
            // throws NumberFormatException.
            var index = stripPrefix("s[", rangeParam).toInt()
            // Negative indexes count from the end: with [a, b, c], s[-1] becomes index 2 and
            // yields c, and an index still out of range yields an empty string.
            if (index < 0) {
                index += segments.size
            }

            replacement = if (index >= 0 && index < segments.size) {
                segments[index]
            } else {
                ""
            }

        } else if (rangeParam.startsWith("ui_name(")) {
            val segment = stripPrefix("ui_name(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            replacement = if (segmentResolved == null) {
                val outMsg = "Need support for $segment in ui_name"
                print(outMsg)
                ""
            } else {
                // No resolver, or no result from it, gives an empty string.
                val realName = resolver?.resolve(segmentResolved)

                realName ?: ""
            }

        } else if (rangeParam.startsWith("category(")) {
            // category(s[3])
            val segment = stripPrefix("category(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            replacement = if (segmentResolved == null) {
                val outMsg = "Need support for $segment in category"
                print(outMsg)
                ""
            } else {
                var realName: String? = null
                // Without a resolver, realName stays null and the result is empty. With one, the
                // raw segment is the fallback, and it is replaced only when findMatch returns an
                // entry with a uiNameTemplate, which is rendered against the segment parsed as its
                // own path.
                resolver?.let {
                    realName = segmentResolved
                    val segmentPath = PathParser(segmentResolved)
                    val match = it.findMatch(segmentPath)
                    val hierarchy: String? = match?.uiNameTemplate
                    if (hierarchy != null) {
                        realName = it.renderer.format(segmentPath, hierarchy)
                    }
                }
                realName ?: ""
            }
        } else if (rangeParam.startsWith("camelize(")) {
            val segment = stripPrefix("camelize(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            if (segmentResolved == null) {
                val outMsg = "camelize needs support for $rangeParam"
                println(outMsg)
                replacement = ""
            } else {
                // Example: foo_bar/baz first becomes Foo_bar/baz when its leading lowercase run is
                // capitalised. Then each _word or /word drops the underscore, keeps the slash and
                // is capitalised, giving FooBar/Baz, and the slashes finally become :: for
                // FooBar::Baz.
                val fc = Regex("^[a-z\\d]*")
                val ss = Regex("(?:_|(\\/))([a-z\\d]*)")
                val fcMatch = fc.findAll(segmentResolved).lastOrNull()
                val name = if (fcMatch != null) {
                     segmentResolved.replaceRange(fcMatch.range.first, fcMatch.range.last + 1, fcMatch.value.replaceFirstChar { it.uppercase() })
                } else {
                    segmentResolved
                }
                replacement = ss.replace(name) { match ->
                    match.groupValues[1] + match.groupValues[2].replaceFirstChar { it.uppercase() }
                }.replace("/", "::")
            }
        } else if (rangeParam.startsWith("gsub(")) {
            // a search string wrapped in slashes is used as a regex, anything else as plain text
            val segment = stripPrefix("gsub(", rangeParam)
            // Arguments are split on every comma without trimming, so gsub(s[0],/-/,_) turns
            // segment a-b into a_b, but a space after a comma becomes part of the search or
            // replacement text.
            val parts = segment.split(",")
            val sourceString = evaluate(parts[0], segments)

            // Exactly three arguments and a resolvable source are required; otherwise the
            // expression is printed and yields an empty string.
            if (parts.size == 3 && sourceString != null) {
                val searchString = parts[1]
                val replaceString = stripQuotes(parts[2])
                // In the regex case, Regex.replace reads $ and backslash in the replacement as
                // group references or escapes; the plain case replaces every literal occurrence.
                replacement = if (searchString.startsWith("/") && searchString.endsWith("/")) {
                    Regex(searchString.substring(1, searchString.length - 1)).replace(sourceString, replaceString)
                } else {
                    sourceString.replace(searchString, replaceString)
                }
            } else {
                val outMsg = "gSub needs support for $rangeParam"
                println(outMsg)
                replacement = ""
            }
        } else if (rangeParam.startsWith("upcase(")) {
            val segment = stripPrefix("upcase(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            replacement = if (segmentResolved == null) {
                val outMsg = "upcase needs support for $rangeParam"
                println(outMsg)
                ""
            } else {
                // Kotlin's uppercase() and lowercase() are locale-invariant, so the result does
                // not depend on the device language.
                segmentResolved.uppercase()
            }
        } else if (rangeParam.startsWith("downcase(")) {
            val segment = stripPrefix("downcase(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            replacement = if (segmentResolved == null) {
                val outMsg = "downcase needs support for $rangeParam"
                println(outMsg)
                ""
            } else {
                segmentResolved.lowercase()
            }
        } else if (rangeParam.startsWith("titleize(")) {
            val segment = stripPrefix("titleize(", rangeParam)
            var segmentResolved = evaluate(segment, segments)

            replacement = if (segmentResolved == null) {
                val outMsg = "titleize needs support for $rangeParam"
                println(outMsg)
                ""
            } else {

                // Values with an uppercase letter, a hyphen or :: are first rewritten into
                // lowercase underscore form; plain lowercase values go straight to the word split.
                if (Regex("[A-Z-]|::").containsMatchIn(segmentResolved)) {
                    // CamelCased string, just humanize
                    segmentResolved = segmentResolved.replace("::", "/")

                    // handle small camelcase strings
                    segmentResolved = Regex("(?:(?<=([A-Za-z\\d]))|\\b)()(?=\\b|[^a-z])").replace(segmentResolved) { match ->
                        (if (match.groups[1] != null) "_" else "") + match.groupValues[2].lowercase()
                    }
                    segmentResolved = Regex("([A-Z\\d]+)([A-Z][a-z])").replace(segmentResolved) { match ->
                        match.groupValues[1] + "_" + match.groupValues[2]
                    }
                    Regex("([a-z\\d])([A-Z])").replace(segmentResolved) { match ->
                        match.groupValues[1] + "_" + match.groupValues[2]
                    }
                    // Hyphens become word breaks and everything is lowercased, so only the split
                    // below adds capitals.
                    segmentResolved = segmentResolved.replace('-', '_').lowercase()
                }

                // Empty pieces are dropped so substring(0, 1) never sees an empty word. Example:
                // web_transaction splits into [web, transaction] and becomes Web Transaction.
                val camelCaseList = segmentResolved.split("_").filter { it.isNotEmpty() }
                val newList = arrayListOf<String>()
                camelCaseList.forEach { camelCaseStr ->
                    val firstLetter = camelCaseStr.substring(0, 1).uppercase()
                    newList.add(firstLetter + camelCaseStr.substring(1))
                }
                newList.joinToString(" ")
            }

        } else if (rangeParam.startsWith("country_name(")) {
            val segment = stripPrefix("country_name(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            if (segmentResolved == null) {
                val outMsg = "countryName needs support for $rangeParam"
                println(outMsg)
                replacement = "Unknown"
            } else {
                // The resolved value is used as a country code, and displayCountry names it in the
                // JVM's default display locale; for example, US gives United States in an English
                // locale.
                val locale = try {
                    Locale("", segmentResolved)
                } catch (e: Exception) {null}
                replacement = locale?.displayCountry ?: "Unknown"
            }

        } else if (rangeParam.startsWith("region_name(")) {
            val segment = stripPrefix("region_name(", rangeParam)
            val segmentResolved = evaluate(segment, segments)
            if (segmentResolved == null) {
                val outMsg = "regionName needs support for $rangeParam"
                println(outMsg)
                replacement = "Unknown"
            } else {
                // Region values are passed through unchanged.
                replacement = segmentResolved
            }
        } else if (rangeParam.startsWith("match(")) {
            val segment = stripPrefix("match(", rangeParam)
            val parts = segment.split(",")
            // [0] matchBase
            // [1] toMatch
            val matchBase = evaluate(parts[0], segments)
            // Only the two-argument form with a slash-wrapped regex is supported, and the first
            // match anywhere in the resolved value is returned; for example, match(s[0],/\d+/) on
            // abc123 gives 123.
            val toMatch = if (parts.size == 2 && matchBase != null && parts[1].startsWith("/") && parts[1].endsWith("/")) {
                val regexp = parts[1].substring(1, parts[1].length - 1)
                val regexMatch = Regex(regexp)
                val line = matchBase
                val m = regexMatch.find(line)
                m?.value
            } else {
                null
            }

            // An unsupported form and a regex that finds nothing both yield an empty string.
            replacement = if (toMatch == null) {
                val outMsg = "match needs non-regex support for $rangeParam"
                println(outMsg)
                ""
            } else {
                toMatch
            }
        } else {
            // Any expression merely starting with metric_name joins all segments, so [a, b, c]
            // gives a/b/c; anything else is unrecognised and returns null.
            replacement = if (rangeParam.startsWith("metric_name")) {
                // all segments joined with a slash
                segments.joinToString("/")
            } else {
                val out = "Need to handle rangeParam: $rangeParam"
                print(out)
                null
            }
        }
        return replacement
    }

    /**
     * stripPrefix needs a value at least one character longer than the prefix, or substring throws
     * StringIndexOutOfBoundsException; for example, stripPrefix("s[", "s[3]") gives 3.
     */
    companion object {

        // removes the prefix and the last character (the closing bracket or parenthesis)
        fun stripPrefix(prefix: String, value: String) = value.substring(prefix.length, value.length - 1)
    }

    /**
     * Removes backslash-escaped double quotes first and then any remaining double quotes, so "-"
     * becomes -; single quotes are left in place.
     */
    private fun stripQuotes(value: String): String {
        return value.replace("\\\"", "").replace("\"", "")
    }
}
