/*
 * Models one filter condition (an attribute, an operator, its values and the verb joining it to
 * the next filter) and renders it as NRQL text. The value getter and getNrqlSyntax feed
 * filterSummary, which alone decides equals and hashCode. The companion holds shared connector
 * filters, a Gson instance and list helpers that forward to NrqlFilters.
 */
package com.newrelic.core.nrql.domain

import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NrqlFilter(val attribute : FilterAttribute? = null, val operator : Operator? = null, val values : List<String> = listOf(),
val joinedByVerb : FilterVerb = FilterVerb.AND) : Parcelable {

    /**
     * A null operator falls to the else branch and yields an empty token; CONTAINS and EXCLUDES
     * render as LIKE and NOT LIKE.
     */
    private fun getNrqlSyntax(operator: Operator?) : String {
        return when(operator) {
            Operator.IN -> IN_KEYWORD
            Operator.NOT_IN -> NOT_IN_KEYWORD
            Operator.EQUALS -> EQUALS_SYMBOL
            Operator.NOT_EQUALS -> NOT_EQUALS_SYMBOL
            Operator.CONTAINS -> LIKE_KEYWORD
            Operator.EXCLUDES -> NOT_LIKE_KEYWORD
            Operator.IS_NOT_NULL -> IS_NOT_NULL_KEYWORD
            Operator.IS_NULL -> IS_NULL_KEYWORD
            Operator.LESS_THAN -> LESS_THAN_SYMBOL
            Operator.GREATER_THAN -> GREATER_THAN_SYMBOL
            Operator.GREATER_THAN_EQUAL -> GREATER_THAN_EQUAL_SYMBOL
            Operator.LESS_THAN_EQUAL -> LESS_THAN_EQUAL_SYMBOL
            else -> ""
        }
    }

    enum class ValueSelectionMode {
        SINGLE, MULTI, SEARCH, EMPTY
    }

    /**
     * Only filterSummary is compared, so joinedByVerb is ignored and filters with the same
     * rendered text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NrqlFilter

        if (filterSummary != other.filterSummary) return false

        return true
    }

    /**
     * Connector filters render as their attribute key padded by spaces; others render as
     * nrqlValue, token and value joined by spaces, so IS_NULL leaves a trailing space.
     */
    val filterSummary : String
        get() = "${if (attribute?.type == "connector") " ${attribute?.key ?: ""} " else "${if (attribute != null) attribute.nrqlValue.toString() else ""} ${getNrqlSyntax(operator)} $value"}"

    val value : String
        get() {
            return when(operator) {
                // Uses only the first value, escapes its single quotes with a backslash and wraps
                // it in quoted % wildcards, e.g. [it's] gives '%it\'s%'.
                Operator.CONTAINS, Operator.EXCLUDES -> if (values.isNotEmpty()) "'%${values.first().replace("'", "\\'")}%'" else ""
                // Quotes each value only for "string" attributes, e.g. [a, b] gives ('a', 'b') but
                // [1, 2] gives (1, 2).
                Operator.IN, Operator.NOT_IN -> "(${values.joinToString(", ") { value -> if (attribute?.type == "string") "'${value.replace("'", "\\'")}'" else value }})"
                // Joins every value with commas and no parentheses, e.g. [5] with a numeric
                // attribute gives 5.
                Operator.EQUALS, Operator.NOT_EQUALS,
                    Operator.LESS_THAN, Operator.GREATER_THAN,
                    Operator.GREATER_THAN_EQUAL, Operator.LESS_THAN_EQUAL -> values.joinToString(", ") { value -> if (attribute?.type == "string") "'${value.replace("'", "\\'")}'" else value }
                Operator.IS_NOT_NULL, Operator.IS_NULL -> ""
                null -> ""
            }
        }


    /**
     * "string" attributes get eight operators and all others only the four equality and membership
     * ones; no comparison operator is offered in either list.
     */
    fun getPossibleOperators(attributeType: String) : MutableList<Operator> {
        return if ( attributeType == "string") {
            mutableListOf(Operator.EQUALS, Operator.NOT_EQUALS, Operator.IN, Operator.NOT_IN, Operator.CONTAINS, Operator.EXCLUDES, Operator.IS_NULL, Operator.IS_NOT_NULL)
        } else {
            mutableListOf(Operator.EQUALS, Operator.NOT_EQUALS, Operator.IN, Operator.NOT_IN)
        }
    }
    val isValid : Boolean
        get() = attribute?.key != null && attribute.key.isNotEmpty() && isValidWithOperator


    /**
     * Null checks must carry no values, other operators need at least one, and a null operator is
     * never valid; isValid also requires a non-empty attribute key.
     */
    val isValidWithOperator : Boolean
        get() {
            return  when(operator) {
                Operator.IS_NULL, Operator.IS_NOT_NULL -> values.isEmpty()
                null -> false
                else -> values.isNotEmpty()
            }
        }

    override fun hashCode(): Int {
        return filterSummary.hashCode()
    }


    enum class FilterVerb(val label : String) {
        AND("AND"), OR("OR")
    }

    companion object {
        const val EQUALS_SYMBOL = "="
        const val NOT_EQUALS_SYMBOL = "!="
        const val LIKE_KEYWORD = "LIKE"
        const val NOT_LIKE_KEYWORD = "NOT LIKE"
        const val IN_KEYWORD = "IN"
        const val NOT_IN_KEYWORD = "NOT IN"
        const val IS_NOT_NULL_KEYWORD = "IS NOT NULL"
        const val IS_NULL_KEYWORD = "IS NULL"
        const val GREATER_THAN_SYMBOL = ">"
        const val GREATER_THAN_EQUAL_SYMBOL = ">="
        const val LESS_THAN_SYMBOL = "<"
        const val LESS_THAN_EQUAL_SYMBOL = "<="
        /**
         * Shared connector filters whose summary comes from the attribute key, not from an
         * operator or values.
         */
        @JvmField
        val OR = NrqlFilter(attribute = FilterAttribute("OR", "connector"), joinedByVerb = FilterVerb.OR)
        @JvmField
        val AND = NrqlFilter(attribute =  FilterAttribute("AND", "connector"), joinedByVerb = FilterVerb.AND)

        /**
         * Leaves HTML characters unescaped, so tokens like < and = are written as they are, and
         * accepts lenient JSON.
         */
        @JvmField
        internal val gson = GsonBuilder().disableHtmlEscaping().setLenient().create()

        // The helpers below are written out in NrqlFilters; callers name them on NrqlFilter.
        fun parseFilters(filtersJson: String?): List<NrqlFilter> = NrqlFilters.parseFilters(filtersJson) as List<NrqlFilter>
        fun encodeFilters(filters: List<NrqlFilter>): String = NrqlFilters.encodeFilters(filters)
        fun summarizeAndFilters(filterSpecifications: List<NrqlFilter>): String = NrqlFilters.summarizeAndFilters(null, filterSpecifications)
        fun summarizeAndEntries(filters: List<NrqlFilter>): String = NrqlFilters.summarizeAndEntries(null, filters)
        /**
         * The cast throws ClassCastException unless NrqlFilters returns an ArrayList.
         */
        fun zipFilters(lhsFilters: String, rhsFilters: String): ArrayList<NrqlFilter> = NrqlFilters.zipFilters(lhsFilters, rhsFilters) as ArrayList<NrqlFilter>
        fun parseFilter(filter: String): NrqlFilter = NrqlFilters.parseFilter(filter)
        fun whereClause(filters: List<NrqlFilter>): String = NrqlFilters.whereClause(filters)
        fun parenthesizedSummary(filters: List<NrqlFilter>): String = NrqlFilters.parenthesizedSummary(filters)
        fun buildSummary(filters: List<NrqlFilter>, whereClause: Boolean): String = NrqlFilters.buildSummary(filters, whereClause)
        /**
         * A null operator returns null without calling NrqlFilters.
         */
        fun valueSelectionModeFor(operator: Operator?): ValueSelectionMode? = operator?.let { NrqlFilters.valueSelectionModeFor(it) }
    }

    /**
     * Labels are display text, not the NRQL tokens, e.g. CONTAINS renders as LIKE.
     */
    enum class Operator(val label : String) {
        EQUALS("="), NOT_EQUALS("!="), CONTAINS("CONTAINS"), EXCLUDES("EXCLUDES"), IN("IN"), NOT_IN("NOT IN"), IS_NOT_NULL("IS NOT NULL"), IS_NULL("IS NULL"),
        LESS_THAN("<"), GREATER_THAN(">"), GREATER_THAN_EQUAL(">="), LESS_THAN_EQUAL("<=")
    }
}
