/*
 * Turns a saved-view text filter into a list of NrqlFilter objects separated by AND and OR
 * markers. addAttributeTicks runs first and wraps each attribute name in backticks, because the
 * character scanner in mapToNrqlFilters only recognises a key when a backtick closes it. The
 * scanner is a single pass driven by a text buffer and several flags. It writes keys, operators
 * and values into the current FilterState, which is turned into an NrqlFilter when it meets
 * AND/OR, a closing parenthesis or the end of the input. FilterState also infers whether the
 * attribute is string or numeric.
 */
package com.newrelic.core.nrql.mapping

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilter.Operator
import com.newrelic.core.nrql.domain.OperatorParser
import java.util.ArrayList
import java.util.Locale

object SavedViewsFilterConverter {

    /**
     * Words are split on single spaces. The word just before each recognised operator, or before
     * IS [NOT] NULL, is marked as an attribute, and a preceding NOT shifts the mark back by two
     * words. For example, "host NOT IN ('a')" becomes "`host` NOT IN ('a')". Any exception is
     * logged and the input is returned untouched.
     */
    fun addAttributeTicks(filter: String): String {
        return try {
            val buff = StringBuilder()
            val names = filter.split(' ')

            // Build lookup list of index positions
            val indexedAttributePositions = mutableListOf<Int>()
            names.forEachIndexed { index, s ->
                if (s == "IS" && (names.getOrNull(index + 1) == "NULL" || names.getOrNull(index + 2) == "NULL")) {
                    if (names.getOrNull(index - 1) != null) {
                        indexedAttributePositions.add(index - 1)
                    }
                } else if (OperatorParser.parseOperator(s) != null) {
                    when (val candidate = names.getOrNull(index - 1)) {
                        // An empty candidate comes from consecutive spaces, and ticking it would
                        // produce an empty key.
                        null -> {}
                        "" -> {}
                        "NOT" -> indexedAttributePositions.add(index - 2)
                        else -> indexedAttributePositions.add(index - 1)
                    }
                }
            }

            names.forEachIndexed { index, strValue ->
                if (indexedAttributePositions.contains(index))
                    // Backticks inside a name are escaped with a backslash, which the scanner's
                    // '\' handling then takes literally instead of treating as the end of the key.
                    buff.append("`${strValue.replace("`", "\\`")}`")
                else
                    buff.append(strValue)
                buff.append(" ")
            }
            // The trim drops the space added after the last word.
            buff.toString().trim()
        } catch (exc: Exception) {
            NRLogger.logError(TAG, exc)
            filter
        }
    }

    /**
     * This parses out a text filter into a list of [NrqlFilter]'s,
     * with [NrqlFilter.AND] and [NrqlFilter.OR] between the parsed filters.
     *
     * @param query, a string representation of a filter
     * @return a list of [NrqlFilter] from the query, or an empty list if the query is empty
     */
    fun mapToNrqlFilters(query: String): List<NrqlFilter> {
        if (query.isEmpty()) {
            return emptyList()
        }
        // List to hold NrqlFilters
        val nrqlFiltersList: MutableList<NrqlFilter> = ArrayList()
        //Append builder
        val sb = StringBuilder()
        // Ticking must come first: an unticked attribute name would only be tested as an operator
        // and never stored as a key.
        var chars = addAttributeTicks(query).toCharArray()

        // Mutable pointer to current filter
        var filterState = FilterState()

        // Set after a backslash: the next character is taken literally
        var skipNext = false
        // Set after an opening back tick, the next back tick closes the key
        var wildcardKey = false
        // Boolean keeps track of strings
        var stringToken = false
        // The quote character that opened the current string
        var quoteChar = '"'
        // Whether we are inside a parenthesized list of values
        var nestedFilters = false
        // Set after a key or an operator is read, whitespace is ignored until more text follows
        var tokenComplete = false
        var previousCharacter: Char? = null

        chars.forEach { c ->

            if (skipNext) {
                sb.append(c)
                skipNext = false
            } else if (c == ',') {
                // Commas are kept inside strings and separate values inside parentheses; anywhere
                // else they are dropped.
                when {
                    stringToken -> sb.append(c)
                    nestedFilters -> {
                        if (sb.isNotEmpty()) {
                            filterState.addToValues(sb.toString())
                            sb.setLength(0)
                        }
                    }
                }
            } else if (c.isWhitespace()) {
                when {
                    // Nothing buffered, or a key or operator was just read
                    (tokenComplete || sb.isEmpty()) -> {}
                    stringToken -> sb.append(c)
                    // Connectors are case-insensitive. The pending filter is emitted only if
                    // valid, but the connector is always added. The state is not reset here,
                    // because the next closing backtick creates a fresh FilterState.
                    sb.toString().lowercase(Locale.ROOT) == "and" -> {
                        filterState.createFilter()?.let {
                            if (it.isValid) {
                                nrqlFiltersList.add(it)
                            }
                        }

                        nrqlFiltersList.add(NrqlFilter.AND)

                        sb.setLength(0)
                    }
                    sb.toString().lowercase(Locale.ROOT) == "or" -> {
                        filterState.createFilter()?.let {
                            if (it.isValid) {
                                nrqlFiltersList.add(it)
                            }
                        }

                        nrqlFiltersList.add(NrqlFilter.OR)

                        sb.setLength(0)
                    }
                    // The space is kept so that "not in" or "not like" reaches OperatorParser as
                    // one token.
                    sb.toString().lowercase(Locale.ROOT) == "not" -> sb.append(c)
                    else -> {
                        // A word that is not an operator stays in the buffer and the next text is
                        // appended to it.
                        OperatorParser.parseOperator(sb.toString())?.let {
                            filterState.setOperator(it)
                            sb.setLength(0)
                            tokenComplete = true
                        }
                    }
                }
            } else {
                when (c) {
                    '`' -> {
                        // The first backtick opens a key and the second closes it. The buffered
                        // text becomes the key of a new FilterState, which discards any values
                        // left over from the previous filter.
                        if (wildcardKey == false) {
                            wildcardKey = true
                        } else {
                            filterState = FilterState()
                            filterState.key = sb.toString()
                            sb.setLength(0)
                            wildcardKey = false
                            tokenComplete = true
                        }
                    }
                    '\'', '\"' -> {
                        // If you already found a string
                        when (stringToken) {
                            // The quote that opened the string closes it and stores its text,
                            // even an empty one, as a value; the other kind is kept as text.
                            true -> if (c != quoteChar) sb.append(c) else {
                                // For example, 'a"b' stores the value a"b, and '' stores an empty
                                // value.
                                filterState.addToValues(sb.toString())
                                sb.setLength(0)
                                stringToken = false
                            }
                            // Otherwise this opens a string
                            false -> { stringToken = true; quoteChar = c }
                        }
                    }
                    '(' -> {
                        // An opening parenthesis outside a string starts a value list, as in IN
                        // ('a','b').
                        if (stringToken == false) nestedFilters = true
                        else sb.append(c)
                    }
                    ')' -> {
                        when {
                            (stringToken == false && nestedFilters == true) -> {
                                if (sb.isNotEmpty()) {
                                    filterState.addToValues(sb.toString())
                                    sb.setLength(0)
                                }
                                filterState.createFilter()?.let {

                                    nrqlFiltersList.add(it)

                                }
                                filterState = FilterState()
                                nestedFilters = false
                            }
                            stringToken -> sb.append(c)
                        }
                    }
                    '\\' -> skipNext = true
                    '>' -> if (stringToken) sb.append(c) else filterState.setOperator(NrqlFilter.Operator.GREATER_THAN)
                    '<' -> if (stringToken) sb.append(c) else filterState.setOperator(NrqlFilter.Operator.LESS_THAN)
                    '=' -> {
                        when {
                            stringToken -> sb.append(c)
                            previousCharacter == '>' -> filterState.setOperator(NrqlFilter.Operator.GREATER_THAN_EQUAL)
                            previousCharacter == '<' -> filterState.setOperator(NrqlFilter.Operator.LESS_THAN_EQUAL)
                        }
                    }
                    else -> {
                        // Any other character is part of a word, which re-enables whitespace
                        // handling.
                        sb.append(c)
                        tokenComplete = false
                    }
                }
            }
            // keep track of it
            previousCharacter = c
        }

        // The last filter is flushed only when valid. A trailing connector therefore remains at
        // the end of the list if no valid filter follows it.
        filterState.createFilter()?.let {
            if (it.isValid) {
                nrqlFiltersList.add(it)
                filterState = FilterState()
            }
        }

        return nrqlFiltersList.toList()
    }



    /**
     * Holds one filter in progress. The operator defaults to EQUALS and the attribute type to
     * string until setOperator or the first value changes them.
     */
    class FilterState {
        var key = ""
        private var type = Operator.EQUALS
        private val values: MutableList<String> = ArrayList()
        private var attributeType = SavedViewsFilterConverter.STRING_TYPE

        private fun getAttributeType(value: String): String =
            when {
                value.toDoubleOrNull() != null -> SavedViewsFilterConverter.NUMERIC_TYPE
                else -> SavedViewsFilterConverter.STRING_TYPE
            }

        fun addToValues(value: String) {
            values.add(value)
        }

        /**
         * A non-empty first value decides the type: if it parses as a Double the type is numeric,
         * otherwise string, and the choice is remembered. With no such value the type left by
         * setOperator is used. For example, ["42"] gives numeric, while "> 'abc'" gives string.
         */
        fun createFilter() = NrqlFilter(
            attribute = FilterAttribute(key, values.elementAtOrNull(0)?.takeIf { it.isNotEmpty() }?.let {
                attributeType = getAttributeType(it)
                attributeType
            } ?: attributeType),
            operator = type,
            values = values.toList()
        )

        fun setOperator(operator: Operator) {
            // Comparison operators imply numeric attributes and all other listed operators imply
            // string. Unlisted operators are ignored, which keeps the previous operator and type.
            when(operator) {
                Operator.CONTAINS,
                Operator.EQUALS,
                Operator.NOT_EQUALS,
                Operator.EXCLUDES,
                Operator.IS_NULL,
                Operator.IS_NOT_NULL,
                Operator.IN,
                Operator.NOT_IN -> {
                    type = operator
                    attributeType = SavedViewsFilterConverter.STRING_TYPE
                }
                Operator.LESS_THAN,
                Operator.GREATER_THAN,
                Operator.GREATER_THAN_EQUAL,
                Operator.LESS_THAN_EQUAL -> {
                    type = operator
                    attributeType = SavedViewsFilterConverter.NUMERIC_TYPE
                }
                else -> {}
            }
        }
    }

    /**
     * Labels passed to FilterAttribute as the attribute type.
     */
    const val STRING_TYPE = "string"
    const val NUMERIC_TYPE = "numeric"
}
