/*
 * Converts between NrqlFilter lists and a Lucene-style search string in both directions.
 * mapToLuceneQuery writes each filter as key, operator mark and value, using luceneDisplayString
 * to quote single string values, and puts the previous filter's verb between terms.
 * mapToNrqlFilters reads the string one character at a time, tracking quotes, escapes, a pending
 * colon, a seen dash and the previous character. Meanwhile a LuceneState gathers the key, operator
 * and attribute type of the current term. Whitespace outside quotes, a closing quote and the end
 * of input each flush the term through addToExisting, which also folds and/or words into the
 * previous filter's verb, and then a fresh LuceneState is started.
 */
package com.newrelic.core.nrql.mapping

import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter

internal object LuceneConverter {

    /**
     * Filters lacking an attribute or operator are skipped along with their verb. Each later
     * filter is preceded by the lowercased verb of the filter before it, e.g. host EQUALS web with
     * OR, then IS_NOT_NULL env gives host:"web" or has:env.
     */
    fun mapToLuceneQuery(filters: List<NrqlFilter>): String {
        return StringBuilder()
            .apply {
                var previousFilter: NrqlFilter? = null
                // Indexes come from the filtered list, so a skipped filter never adds a separator
                // and the first written term has none.
                filters.filter {
                    it.attribute != null && it.operator != null
                }.forEachIndexed { index, filter ->
                    if (index != 0) {
                        append(" ${previousFilter?.joinedByVerb?.name?.lowercase()} ")
                    }
                    val key = filter.attribute?.key
                    // Any operator without a case here, such as IN or NOT_IN, writes nothing for
                    // its term, though the separator before it is still written.
                    append(when (filter.operator) {
                        NrqlFilter.Operator.EQUALS -> "$key:${luceneDisplayString(filter)}"
                        // NOT_EQUALS negates the whole term before the key, while EXCLUDES puts
                        // the dash after the colon: for key host and string value web they give
                        // -host:"web" and host:-"*web*".
                        NrqlFilter.Operator.NOT_EQUALS -> "-$key:${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.EXCLUDES -> "$key:-${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.CONTAINS -> "$key:${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.IS_NOT_NULL -> "has:$key"
                        NrqlFilter.Operator.IS_NULL -> "missing:$key"
                        NrqlFilter.Operator.LESS_THAN -> "$key:<${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.GREATER_THAN -> "$key:>${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.GREATER_THAN_EQUAL -> "$key:>=${luceneDisplayString(filter)}"
                        NrqlFilter.Operator.LESS_THAN_EQUAL -> "$key:<=${luceneDisplayString(filter)}"
                        else -> ""
                    })
                    previousFilter = filter
                }
            }.toString()
    }

    fun luceneDisplayString(filter: NrqlFilter): String {
        // Only a filter with exactly one value and attribute type string is quoted. Inner double
        // quotes get a backslash, so CONTAINS on a"b gives "*a\"b*" and EQUALS on web gives "web".
        // Every other filter returns filter.value unchanged.
        if (filter.values.size == 1 && filter.attribute?.type == "string") {
            val value = filter.values.firstOrNull()?.replace("\"", "\\\"") ?: ""
            return when (filter.operator) {
                NrqlFilter.Operator.CONTAINS,
                NrqlFilter.Operator.EXCLUDES,
                -> "\"*${value}*\""
                else -> "\"$value\""
            }
        }
        return filter.value
    }

    fun mapToNrqlFilters(query: String): List<NrqlFilter> {
        // For host:"web" or has:env, the closing quote flushes host EQUALS web, the word or sets
        // OR on that filter, and the end of input flushes env as an IS_NOT_NULL filter, which is
        // what mapToLuceneQuery writes back.
        val content = StringBuilder()
        val chars = query.toCharArray()
        var state = LuceneState()
        var foundColon = false
        var escaped = false
        var inQuotes = false
        var foundDash = false
        var lastChar: Char? = null
        // position is incremented before each character is handled, so inside the fold
        // chars[position] is the character after the current one.
        var position = 0
        val list = chars.fold<List<NrqlFilter>>(mutableListOf()) { list, char ->
            position++
            if (escaped) {
                content.append(char)
                escaped = false
                lastChar = char
                return@fold list
            }
            when {
                char.isWhitespace() -> {
                    // Whitespace right after a key is skipped
                    if (foundColon) {
                        lastChar = char
                        return@fold list
                    }
                    // Inside quotes whitespace is part of the value, so "not found" stays one
                    // term.
                    if (inQuotes) {
                        content.append(char)
                        lastChar = char
                        return@fold list
                    }
                    // An empty token, as with repeated spaces, adds nothing because createFilter
                    // returns null for it. The state and dash flag are then reset for the next
                    // term.
                    val res = state.addToExisting(list, content.toString())
                    foundDash = false
                    state = LuceneState()
                    content.clear()
                    lastChar = char
                    return@fold res
                }

                char == '\"' -> {
                    inQuotes = if (inQuotes) {
                        // A closing quote followed directly by a colon ends a quoted key, as in
                        // "my key":value. No flush happens, and the colon branch then stores the
                        // quoted text as the key.
                        if (position < chars.size && chars[position] == ':') {
                            false
                        } else {
                            // Any other closing quote ends the value and flushes it at once, even
                            // with no whitespace after it.
                            val res = state.addToExisting(list, content.toString())
                            state = LuceneState()
                            content.clear()
                            inQuotes = false
                            foundDash = false
                            lastChar = char
                            return@fold res
                        }
                    } else {
                        true
                    }
                    lastChar = char
                    return@fold list
                }

                char == ':' && !inQuotes -> {
                    // If we just found a colon, we must have found the key for the filter
                    if (content.isNotEmpty()) {
                        state.key = content.toString()
                        // A dash seen before the key, as in -host:web, makes the term NOT_EQUALS;
                        // otherwise it is EQUALS, which a later *, > or < can override.
                        state.setOperator(
                            if (foundDash) {
                                NrqlFilter.Operator.NOT_EQUALS
                            } else {
                                NrqlFilter.Operator.EQUALS
                            }
                        )
                        content.clear()
                        // foundColon stays set until a text character arrives, which is how
                        // whitespace after the colon gets skipped.
                        foundColon = true
                    }
                    lastChar = char
                    return@fold list
                }

                char == '\\' -> {
                    escaped = true
                    lastChar = char
                    return@fold list
                }

                // The wildcard becomes a % marker in the text. createFilter strips the markers
                // only when they wrap the token, so message:*err* gives CONTAINS err while *err
                // keeps %err. A dash seen earlier turns the operator into EXCLUDES.
                char == '*' -> {
                    state.setOperator(
                        if (foundDash) {
                            NrqlFilter.Operator.EXCLUDES
                        } else {
                            NrqlFilter.Operator.CONTAINS
                        }
                    )
                    content.append("%")
                    lastChar = char
                    return@fold list
                }

                char == '-' -> {
                    // Outside quotes the dash is taken as an operator mark and not kept as text;
                    // inside quotes it is literal.
                    if (!inQuotes) {
                        state.setOperator(NrqlFilter.Operator.EXCLUDES)
                        foundDash = true
                    } else {
                        content.append(char)
                        foundColon = false
                    }
                    lastChar = char
                    return@fold list
                }

                char == '>' && !inQuotes -> {
                    state.setOperator(NrqlFilter.Operator.GREATER_THAN)
                    lastChar = char
                    return@fold list
                }

                char == '<' && !inQuotes -> {
                    state.setOperator(NrqlFilter.Operator.LESS_THAN)
                    lastChar = char
                    return@fold list
                }

                char == '=' && !inQuotes -> {
                    // For duration:>=5, the colon sets EQUALS, > sets GREATER_THAN with numeric
                    // type, and this = upgrades it to GREATER_THAN_EQUAL. An = after any other
                    // character adds nothing.
                    when (lastChar) {
                        '>' -> state.setOperator(NrqlFilter.Operator.GREATER_THAN_EQUAL)
                        '<' -> state.setOperator(NrqlFilter.Operator.LESS_THAN_EQUAL)
                        else -> {
                            if (inQuotes) {
                                content.append(char)
                            }
                        }
                    }
                    lastChar = char
                    return@fold list
                }

                else -> {
                    content.append(char)
                }
            }
            // Text characters clear foundColon here. The branches above return early and leave it
            // as it was, except a quoted dash.
            foundColon = false
            lastChar = char
            return@fold list
        }

        // The last term has no trailing whitespace or quote, so it is flushed here once the fold
        // finishes.
        val res = state.addToExisting(list, content.toString())
        return res.toList()
    }

    /**
     * One LuceneState collects a single term. The parser replaces it after every flush, so its
     * values normally end up as one entry per filter.
     */
    class LuceneState {
        var key: String = ""
        private var type: NrqlFilter.Operator = NrqlFilter.Operator.CONTAINS
        private val values = arrayListOf<String>()
        private var attributeType = "string"

        /*
           This class evaluates capture states and tokens on each token to build a list of Filters
         */

        fun createFilter(tokenToParse: String): NrqlFilter? {
            // Empty tokens yield null. and/or in any letter case yield a filter carrying only the
            // verb, which addToExisting folds into the previous filter.
            if (tokenToParse.isEmpty()) {
                return null
            }
            val tokenOriginal = tokenToParse.lowercase()
            if (tokenOriginal == "or") {
                return NrqlFilter(joinedByVerb = NrqlFilter.FilterVerb.OR)
            }
            if (tokenOriginal == "and") {
                return NrqlFilter(joinedByVerb = NrqlFilter.FilterVerb.AND)
            }

            var token = tokenToParse
            // A term with no key searches message, and the default operator is CONTAINS, so the
            // bare word error becomes message CONTAINS error.
            val key = this.key.ifEmpty { "message" }
            if (this.type == NrqlFilter.Operator.CONTAINS ||
                this.type == NrqlFilter.Operator.EXCLUDES
            ) {
                if (token.contains("%") && token.endsWith("%")) {
                    token = token.removeSurrounding("%", "%")
                }
            }

            // Handle has & missing operator
            if (this.key == "has") {
                // has and missing are checked against the raw key, and the token after the colon
                // becomes the attribute name, so has:env gives env IS_NOT_NULL with no values.
                return NrqlFilter(
                    attribute = FilterAttribute(token, attributeType),
                    operator = NrqlFilter.Operator.IS_NOT_NULL,
                    values = listOf()
                )
            } else if (this.key == "missing") {
                return NrqlFilter(
                    attribute = FilterAttribute(token, attributeType),
                    operator = NrqlFilter.Operator.IS_NULL,
                    values = listOf()
                )
            }
            // values persists across calls on the same state, so the returned list holds every
            // token passed to this state so far.
            values.add(token)
            return NrqlFilter(
                attribute = FilterAttribute(key, attributeType),
                operator = this.type,
                values = values.toList()
            )
        }

        fun addToExisting(filters: List<NrqlFilter>, tokenOriginal: String): List<NrqlFilter> {
            val existingFilters = filters.toMutableList()
            if (tokenOriginal.contains("=")) {
                tokenOriginal.removePrefix("=")
            }
            // Determine if we need to search fields manually
            val searchMessageFilter = key.isEmpty() && (tokenOriginal == "true" || tokenOriginal == "false")
            val newFilters = mutableListOf<NrqlFilter>()
            var filterToAppend = createFilter(tokenOriginal)
            // This matches only the verb-only filter from createFilter. With a previous filter,
            // that filter is replaced by a copy carrying the verb. With none, the verb-only filter
            // itself is appended below, and mapToLuceneQuery skips it because it has no attribute.
            if (filterToAppend?.attribute == null && filterToAppend?.operator == null && filterToAppend != null) {
                // A logical operator token is applied to the last filter
                val lastFilter = existingFilters.lastOrNull()
                if (lastFilter != null) {
                    existingFilters.removeLast()
                    filterToAppend = lastFilter.copy(
                        joinedByVerb = filterToAppend.joinedByVerb,
                    )
                }
                newFilters.addAll(existingFilters)
            } else if (existingFilters.isNotEmpty() && !searchMessageFilter) {
                newFilters.addAll(existingFilters)
            }

            // Handle boolean search terms by creating filters with the attribute "message"
            if (searchMessageFilter) {
                // For foo true the previous term is message CONTAINS foo; it is replaced by foo
                // EQUALS true OR foo IS_NOT_NULL, and foo false gives foo NOT_EQUALS false OR foo
                // IS_NULL. With no previous term the list stays empty and the boolean is dropped.
                val lastFilter = existingFilters.lastOrNull()
                if (lastFilter != null) {
                    existingFilters.removeLast()

                    // Use the last filter's value as the key for both conditions
                    val attribute = FilterAttribute(
                        key = lastFilter.values.firstOrNull() ?: "message"
                    )
                    val verb = NrqlFilter.FilterVerb.OR
                    existingFilters.add(
                        NrqlFilter(
                            attribute = attribute,
                            operator = when (tokenOriginal) {
                                "true" -> NrqlFilter.Operator.EQUALS
                                else -> NrqlFilter.Operator.NOT_EQUALS
                            },
                            values = listOf(tokenOriginal),
                            joinedByVerb = verb
                        )
                    )
                    existingFilters.add(
                        NrqlFilter(
                            attribute = attribute,
                            operator = when (tokenOriginal) {
                                "true" -> NrqlFilter.Operator.IS_NOT_NULL
                                else -> NrqlFilter.Operator.IS_NULL
                            },
                            values = listOf(),
                            joinedByVerb = verb
                        )
                    )
                }
                newFilters.addAll(existingFilters)
                // On this path the filter that createFilter built from true or false is discarded.
                return newFilters
            }
            filterToAppend?.let { newFilters.add(it) }
            return newFilters
        }

        fun setOperator(operator: NrqlFilter.Operator) {
            // Comparison operators switch the attribute type to numeric and the others to string,
            // so the type follows whichever operator was set last. Operators not listed leave the
            // state unchanged.
            when (operator) {
                NrqlFilter.Operator.EQUALS,
                NrqlFilter.Operator.NOT_EQUALS,
                NrqlFilter.Operator.CONTAINS,
                NrqlFilter.Operator.EXCLUDES,
                NrqlFilter.Operator.IN,
                NrqlFilter.Operator.NOT_IN,
                NrqlFilter.Operator.IS_NULL,
                NrqlFilter.Operator.IS_NOT_NULL,
                -> {
                    this.type = operator
                    this.attributeType = "string"
                }
                NrqlFilter.Operator.LESS_THAN,
                NrqlFilter.Operator.GREATER_THAN,
                NrqlFilter.Operator.GREATER_THAN_EQUAL,
                NrqlFilter.Operator.LESS_THAN_EQUAL,
                -> {
                    this.type = operator
                    this.attributeType = "numeric"
                }
                else -> {}
            }
        }
    }
}
