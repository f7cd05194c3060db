/*
 * Models one condition of an NRQL WHERE clause and turns lists of such conditions into query text,
 * parses them back from text, and carries them between screens. Each filter renders itself through
 * filterSummary, which combines the attribute's nrqlValue, the operator's query token from
 * getNrqlSyntax, and the quoted or bracketed string from value. The companion's builders
 * concatenate these summaries in one of two ways: they join them with each filter's joinedByVerb,
 * or they rely on connector filters (attribute type "connector") placed between conditions. Text
 * is parsed back by from, fromMultiple and fromMultipleNew, and whole lists travel as URI-encoded
 * Gson JSON, with "emptyFilters" standing for an empty list. Single filters also travel as
 * Parcels, where writeToParcel and Creator must keep the same field order, and equality goes only
 * by the rendered summary.
 */
package com.pribeto.basemodels.nrql

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * A filter whose attribute type is "connector" is not a condition but a joining word;
 * filterSummary renders its key as-is, and with no operator it never counts as valid.
 */
data class NrqlFilter(
    val attribute: FilterAttribute? = null,
    val operator: Operator? = null,
    val values: List<String> = emptyList(),
    val joinedByVerb: FilterVerb = FilterVerb.AND
) : Parcelable {
    /**
     * True only when the attribute has a non-empty key and isValidWithOperator passes; connector
     * filters built without an operator, such as AND and OR below, are therefore never valid.
     */
    val isValid: Boolean
        get() {
            return !attribute?.key.isNullOrEmpty() && isValidWithOperator

        }

    // Null checks must carry no values; every other operator needs at least one value.
    val isValidWithOperator: Boolean
        get() =
            operator != null && when (operator) {
                Operator.IS_NOT_NULL, Operator.IS_NULL -> values.isEmpty()
                else -> !values.isEmpty()
            }


    /**
     * Maps an operator to the token written into the query, which differs from Operator.label for
     * CONTAINS and EXCLUDES (LIKE and NOT LIKE here); a null operator gives an empty string.
     */
    private fun getNrqlSyntax(operator: Operator?): String =
        when (operator) {
            Operator.IN -> "IN"
            Operator.NOT_IN -> "NOT IN"
            Operator.EQUALS -> "="
            Operator.NOT_EQUALS -> "!="
            Operator.CONTAINS -> "LIKE"
            Operator.EXCLUDES -> "NOT LIKE"
            Operator.IS_NOT_NULL -> "IS NOT NULL"
            Operator.IS_NULL -> "IS NULL"
            Operator.LESS_THAN -> "<"
            Operator.GREATER_THAN -> ">"
            Operator.GREATER_THAN_EQUAL -> ">="
            Operator.LESS_THAN_EQUAL -> "<="
            else -> ""
        }

    /**
     * Renders this filter as query text. A connector gives its key padded with single spaces, e.g.
     * " AND ". Any other filter gives nrqlValue, the operator token and value separated by spaces:
     * an IN filter on a string attribute with values a and 'b' gives "<nrqlValue> IN ('a', 'b')".
     * Missing attribute parts render as empty strings, and equals, hashCode and every query
     * builder below depend on this output.
     */
    val filterSummary: String
        get() {
            return if (this.attribute?.type == "connector") {
                return " ${this.attribute?.key ?: ""} "
            } else {

                "${this.attribute?.nrqlValue ?: ""}" +
                        " ${getNrqlSyntax(operator)} $value"
            }
        }

    /**
     * Formats the values for the operator. For attributes typed "string", one surrounding pair of
     * single quotes is stripped and then added back, so 'b' and b both become 'b'; values of other
     * types pass through unquoted.
     */
    val value: String
        get() {
            return when (operator) {
                // Membership lists are comma-joined inside parentheses: values 1 and 2 on a
                // non-string attribute give "(1, 2)".
                Operator.IN, Operator.NOT_IN -> {
                    "(" + values.joinToString(", ") {
                        if (attribute?.type == "string") {
                            return@joinToString "'" + it.removeSurrounding("'", "'") + "'"
                        } else {
                            return@joinToString it
                        }
                    } + ")"
                }
                // Several values are comma-joined without parentheses; a single value renders
                // alone.
                Operator.EQUALS, Operator.NOT_EQUALS -> {
                    return values.joinToString(", ") {
                        if (attribute?.type == "string") {
                            return@joinToString "'" + it.removeSurrounding("'", "'") + "'"
                        } else {
                            return@joinToString it
                        }
                    }
                }
                // Only the first value is used, wrapped as '%value%' with no quote stripping, to
                // follow LIKE; an empty list gives an empty string.
                Operator.CONTAINS, Operator.EXCLUDES -> {
                    when {
                        values.isNotEmpty() -> "'%${values.first()}%'"
                        else -> ""
                    }
                }
                // Comparisons quote like equality, so a string attribute compared with 10 renders
                // '10' while other types render 10.
                Operator.LESS_THAN, Operator.GREATER_THAN, Operator.GREATER_THAN_EQUAL, Operator.LESS_THAN_EQUAL -> {
                    return values.joinToString(", ") {
                        if (attribute?.type == "string") {
                            return@joinToString "'" + it.removeSurrounding("'", "'") + "'"
                        } else {
                            return@joinToString it
                        }
                    }
                }
                // Null checks render no value, so the summary ends with the token followed by a
                // trailing space.
                Operator.IS_NOT_NULL -> ""
                Operator.IS_NULL -> ""
                else -> ""
            }
        }


    /**
     * Two filters are equal whenever their summaries match, so joinedByVerb is ignored and values
     * b and 'b' on a string attribute compare equal. The class check rejects null and subclasses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (NrqlFilter::class.java != other?.javaClass) return false
        other as NrqlFilter
        return this.filterSummary == other.filterSummary
    }

    /**
     * Hashes the same summary that equals compares, keeping hash-based sets and maps consistent
     * with equals.
     */
    override fun hashCode(): Int {
        return filterSummary.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes attribute and operator each behind a 1/0 presence flag, then values and the verb's
     * enum name; createFromParcel reads in exactly this order, so any change here must be mirrored
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attribute?.let {
            parcel.writeInt(1)
            attribute.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        operator?.let {
            parcel.writeInt(1)
            parcel.writeString(operator.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeStringList(values)
        parcel.writeString(joinedByVerb.name)
    }

    /**
     * Attributes typed "string" get the full listOfOperators, including LIKE-based checks and null
     * checks; any other type gets only equality and membership.
     */
    fun getPossibleOperators(attributeType: String): List<Operator> {
        return if (attributeType == "string") {
            listOfOperators
        } else {
            listOf(Operator.EQUALS, Operator.NOT_EQUALS, Operator.IN, Operator.NOT_IN)
        }
    }

    class Creator : Parcelable.Creator<NrqlFilter> {
        /**
         * Reads the fields in writeToParcel's order, reading the attribute through the
         * parcelize-generated creator for FilterAttribute. The non-null assertions throw if the
         * parcel holds no string or list where one is expected, and valueOf throws on an unknown
         * enum name.
         */
        override fun createFromParcel(parcel: Parcel): NrqlFilter {
            return NrqlFilter(
                if (parcel.readInt() == 0) null else
                    kotlinx.parcelize.parcelableCreator<FilterAttribute>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    Operator.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()!!,
                FilterVerb.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NrqlFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlFilter> = Creator()

        /**
         *  Creates a single EQUALS filter for the given attribute and value.
         */
        fun newTableFilter(attribute: String, value: String): List<NrqlFilter> {
            return listOf(
                NrqlFilter(
                    attribute = FilterAttribute(attribute.trim()),
                    operator = Operator.EQUALS,
                    values = listOf(value.trim())
                )
            )
        }


        /**
         * Operators offered for string attributes; the getter builds a new list on each access.
         */
        val listOfOperators: List<Operator>
            get() = listOf(
                Operator.EQUALS,
                Operator.NOT_EQUALS,
                Operator.IN,
                Operator.NOT_IN,
                Operator.CONTAINS,
                Operator.EXCLUDES,
                Operator.IS_NULL,
                Operator.IS_NOT_NULL
            )

        /**
         * Same as listOfOperators plus the four comparisons.
         */
        val listOfLogOperators: List<Operator>
            get() = listOf(
                Operator.EQUALS,
                Operator.NOT_EQUALS,
                Operator.IN,
                Operator.NOT_IN,
                Operator.CONTAINS,
                Operator.EXCLUDES,
                Operator.IS_NULL,
                Operator.IS_NOT_NULL,
                Operator.GREATER_THAN,
                Operator.GREATER_THAN_EQUAL,
                Operator.LESS_THAN,
                Operator.LESS_THAN_EQUAL
            )

        /**
         * HTML escaping is off so characters such as =, <, > and ' stay literal in the JSON before
         * Uri.encode runs; lenient mode accepts loosely formed JSON when decoding.
         */
        val gson: Gson = GsonBuilder().disableHtmlEscaping().setLenient().create()

        /**
         * Operator tokens used by from; only o1 to o8 take part in the split.
         */
        val o1 = "="
        val o2 = "!="
        val o3 = "LIKE"
        val o4 = "NOT LIKE"
        val o5 = "IN"
        val o6 = "NOT IN"
        val o7 = "IS NOT NULL"
        val o8 = "IS NULL"
        val o9 = ">"
        val o10 = ">="
        val o11 = "<"
        val o12 = "<="

        /**
         * Parses one condition such as "a = b". The string is cut at the operator tokens, the
         * first piece becomes the attribute key and the second the raw value, giving attribute a,
         * EQUALS and values [b]. Pieces beyond the second are dropped.
         */
        fun from(filterString: String): NrqlFilter {
            val parts = filterString.split(o1, o2, o3, o4, o5, o6, o7, o8)
            // The first token in this order found anywhere in the string picks the operator, so
            // reordering these checks changes results; a string with no token defaults to
            // CONTAINS.
            val operator = when {
                filterString.contains(o1) -> Operator.EQUALS
                filterString.contains(o2) -> Operator.NOT_EQUALS
                filterString.contains(o3) -> Operator.CONTAINS
                filterString.contains(o4) -> Operator.EXCLUDES
                filterString.contains(o5) -> Operator.IN
                filterString.contains(o6) -> Operator.NOT_IN
                filterString.contains(o7) -> Operator.IS_NOT_NULL
                filterString.contains(o8) -> Operator.IS_NULL
                filterString.contains(o9) -> Operator.GREATER_THAN
                filterString.contains(o10) -> Operator.GREATER_THAN_EQUAL
                filterString.contains(o11) -> Operator.LESS_THAN
                filterString.contains(o12) -> Operator.LESS_THAN_EQUAL
                else -> Operator.CONTAINS
            }

            // A string without a split token yields one piece, so the whole trimmed string becomes
            // the key and the value is empty.
            val attribute = FilterAttribute(parts.getOrNull(0)?.trim() ?: "")
            val rawValue = parts.getOrNull(1)?.trim() ?: ""

            val trimmedValues = getValuesForOperator(operator, rawValue)

            return NrqlFilter(attribute, operator, trimmedValues)
        }

         /**
          * Concatenates summaries with nothing between them, so joining words must come from
          * connector filters in the list, as fromMultipleNew produces. An empty list returns the
          * "emptyFilters" marker that convertFromArgsString also recognises, not a clause.
          */
         fun getFilterStringNew(filters: List<NrqlFilter>, prependWhere: Boolean=true): String {
            if (filters.isEmpty()) {
                return "emptyFilters"
            }
            val builder = StringBuilder()
             if(prependWhere) {
                 builder.append(" WHERE ")
             }
            builder.append("( ")
             for(filter in filters){
                 builder.append(filter.filterSummary)
            }
            builder.append(" )")

            return builder.toString()
        }

        /**
         * Same as getFilterStringNew, but pads each summary with a space on both sides.
         */
        fun getFilterStringZennoNo(filters: List<NrqlFilter>, prependWhere: Boolean=true): String {
            if (filters.isEmpty()) {
                return "emptyFilters"
            }
            val builder = StringBuilder()
            if(prependWhere) {
                builder.append(" WHERE ")
            }
            builder.append("( ")
            for(filter in filters){
                builder.append(" ${filter.filterSummary} ")
            }
            builder.append(" )")

            return builder.toString()
        }

        /**
         * Reverses convertToArgsString: the empty markers give an empty list, and anything else is
         * trimmed, URI-decoded and parsed by Gson as a JSON array of filters. Text Gson cannot
         * parse makes it throw.
         */
        fun convertFromArgsString(filterString: String?): List<NrqlFilter> {
            return when {
                filterString.isNullOrEmpty() -> emptyList()
                filterString == "emptyFilters" -> emptyList()
                filterString == "[]" -> emptyList()
                filterString == "{[]}" -> emptyList()
                else -> gson.fromJson<Array<NrqlFilter>>(Uri.decode(filterString.trim()), Array<NrqlFilter>::class.java).toList()
            }
        }

        /**
         * An empty list becomes the "emptyFilters" marker; otherwise the list is serialised to a
         * JSON array and URI-encoded so it can travel as a single argument string.
         */
        fun convertToArgsString(filters: List<NrqlFilter>): String =
            when {
                filters.isEmpty() -> "emptyFilters"
                else -> Uri.encode(gson.toJson(filters.toTypedArray(), Array<NrqlFilter>::class.java))
            }


        /**
         * Splits a WHERE body on " AND " and separately on " OR ", parses each piece with from,
         * and tags AND pieces with AND and OR pieces with OR. For example, "a = 1 AND b = 2" gives
         * two filters tagged AND. A string with neither word becomes one AND filter, and a blank
         * string gives an empty list.
         */
        fun fromMultiple(filterString: String): List<NrqlFilter> {
            val andFilters = if (filterString.contains(" AND ", ignoreCase = true)) {
                filterString.split(" AND ")
            } else {
                emptyList()
            }
            val orFilters = if (filterString.contains(" OR ", ignoreCase = true)) {
                filterString.split(" OR ")
            } else {
                emptyList()
            }

            val filters = mutableListOf<NrqlFilter>()
            //Only one filter in where clause with no AND OR
            if (filterString.isNotBlank() && andFilters.isEmpty() && orFilters.isEmpty()) {
                filters.add(from(filterString).copy(joinedByVerb = FilterVerb.AND))
            } else {
                andFilters.forEach {
                    filters.add(from(it).copy(joinedByVerb = FilterVerb.AND))
                }
                orFilters.forEach {
                    filters.add(from(it).copy(joinedByVerb = FilterVerb.OR))
                }
            }

            return filters
        }


        /**
         * Splits like fromMultiple, but inserts a connector filter between consecutive pieces so
         * getFilterStringNew or convertToFilterSetNrqlNew can render the joining words. For
         * example, "a = 1 AND b = 2" gives condition, AND connector, condition.
         */
        fun fromMultipleNew( filterString: String): List<NrqlFilter> {
            val andFilters = if (filterString.contains(" AND ", ignoreCase = true)) {
                filterString.split(" AND ")
            } else {
                emptyList()
            }
            val orFilters = if (filterString.contains(" OR ", ignoreCase = true)) {
                filterString.split(" OR ")
            } else {
                emptyList()
            }

            val filters = mutableListOf<NrqlFilter>()
            //Only one filter in where clause with no AND OR
            if (filterString.isNotBlank() && andFilters.isEmpty() && orFilters.isEmpty()) {
                filters.add(from(filterString).copy(joinedByVerb = FilterVerb.AND))
            } else {
                andFilters.forEachIndexed { index, stringFilter ->
                    filters.add(from(stringFilter).copy(joinedByVerb = FilterVerb.AND))
                    // No connector follows the last piece, so the rendered text never ends with a
                    // dangling AND.
                    if(index != andFilters.lastIndex) {
                         filters.add(NrqlFilter(FilterAttribute("AND", "connector")))
                    }
                }
                orFilters.forEachIndexed {   index, stringFilter ->
                    filters.add(from(stringFilter).copy(joinedByVerb = FilterVerb.OR))
                    if(index != orFilters.lastIndex) {
                         filters.add(NrqlFilter(FilterAttribute("OR", "connector")))
                    }
                }
            }

            return filters
        }

        /**
         * Each filter after the first is preceded by its own joinedByVerb, so a filter's verb
         * links it to the one before it and the first filter's verb is never written. An empty
         * list gives " (  )".
         */
        fun convertToFilterSetNrql(filters: List<NrqlFilter>, separator: FilterVerb = FilterVerb.AND): String {
            val filterString = StringBuilder(" ( ")
            filters.forEachIndexed {   index, filter ->
                if (index != 0) {
                    filterString.append(" ${filter.joinedByVerb.label} ")
                }
                filterString.append(filter.filterSummary)
            }
            filterString.append(" )")
            return filterString.toString()
        }


        /**
         * Concatenates summaries only, relying on connector filters for joining words;
         * joinedByVerb is not read.
         */
        fun convertToFilterSetNrqlNew(filters: List<NrqlFilter>, separator: FilterVerb = FilterVerb.AND): String {
            val filterString = StringBuilder(" ( ")
            filters.forEachIndexed { index, nrqlFilter ->
                filterString.append(nrqlFilter.filterSummary)
            }
            filterString.append(" )")
            return filterString.toString()
        }

        /**
         * Unlike convertToFilterSetNrql, this writes the verb after each filter except the last,
         * so a filter's verb links it to the one that follows. Filters a (AND) and b give " WHERE
         * ( <a> AND <b> )".
         */
        fun getFilterString(filters: List<NrqlFilter>): String {
            if (filters.isEmpty()) {
                return "emptyFilters"
            }
            val lastIndex = filters.lastIndex
            val filterString = StringBuilder(" WHERE ( ")
            filters.forEachIndexed {   index, filter ->
                filterString.append(filter.filterSummary)
                if (index != lastIndex) {
                    filterString.append(" ${filter.joinedByVerb.label} ")
                }
            }
            filterString.append(" )")
            return filterString.toString()
        }

        /**
         * Ready-made connector filters whose summaries are " OR " and " AND ", for lists rendered
         * by concatenation.
         */
        val OR: NrqlFilter = NrqlFilter(FilterAttribute("OR", "connector"), joinedByVerb = FilterVerb.OR)

        val AND: NrqlFilter = NrqlFilter(FilterAttribute("AND", "connector"), joinedByVerb = FilterVerb.AND)

        /**
         * Pairs comma-separated facet names with comma-separated values by position into EQUALS
         * filters, removing backticks from names and wrapping each value in single quotes. If the
         * counts differ, e.g. facets "a,b" and values "x", the result is empty.
         */
        fun createQuickFilterList(facets: String, values: String): List<NrqlFilter> {
            val attributes =
                facets.split(",")
            val valueList =
                values.split(",")
            val quickFilterList = mutableListOf<NrqlFilter>()
            if (attributes.size == valueList.size) {
                attributes.forEachIndexed {   index, s ->
                    quickFilterList.add(NrqlFilter(
                        attribute = FilterAttribute(attributes[index].replace("`", "")),
                        operator = Operator.EQUALS,
                        values = listOf("'${valueList[index]}'")
                    ))
                }
            }
            return quickFilterList
        }

        /**
         * Null checks take no values, matching isValidWithOperator. A comma splits the string
         * without trimming the pieces, so "x, y" gives x and " y"; otherwise the whole trimmed
         * string is the only value.
         */
        fun getValuesForOperator(operator: Operator, values: String): List<String> {
            return when (operator) {
                Operator.IS_NOT_NULL, Operator.IS_NULL -> {
                    emptyList()
                }
                else -> {
                    when {
                        values.contains(",") -> {
                            values.split(",")
                        }
                        else -> listOf(values.trim())
                    }
                }
            }
        }

        /**
         * The when covers every Operator with no else branch, so adding an operator fails to
         * compile until it is mapped here.
         */
        fun valueSelectionMode(operator: Operator): ValueSelectionMode {
            return when (operator) {
                Operator.IN -> ValueSelectionMode.MULTI
                Operator.NOT_IN -> ValueSelectionMode.MULTI
                Operator.EQUALS -> ValueSelectionMode.SINGLE
                Operator.NOT_EQUALS -> ValueSelectionMode.SINGLE
                Operator.CONTAINS -> ValueSelectionMode.SEARCH
                Operator.EXCLUDES -> ValueSelectionMode.SEARCH
                Operator.IS_NULL -> ValueSelectionMode.EMPTY
                Operator.IS_NOT_NULL -> ValueSelectionMode.EMPTY
                Operator.GREATER_THAN -> ValueSelectionMode.SINGLE
                Operator.GREATER_THAN_EQUAL -> ValueSelectionMode.SINGLE
                Operator.LESS_THAN -> ValueSelectionMode.SINGLE
                Operator.LESS_THAN_EQUAL -> ValueSelectionMode.SINGLE
            }
        }
    }

    /**
     * The label is the word convertToFilterSetNrql and getFilterString write between filters; the
     * parcel stores the enum name instead.
     */
    enum class FilterVerb(val label: String) {
        AND("AND"),
        OR("OR");
    }

    enum class ValueSelectionMode {
        SINGLE,
        MULTI,
        SEARCH,  //Requires prefixed or postfixed '%'
        EMPTY
    }

    /**
     * The label is a display form: query text uses getNrqlSyntax instead, and parcels store the
     * enum name.
     */
    enum class Operator(val label: String) {
        EQUALS("="),

        NOT_EQUALS("!="),

        CONTAINS("CONTAINS"),

        EXCLUDES("EXCLUDES"),

        IN("IN"),

        NOT_IN("NOT IN"),

        IS_NOT_NULL("IS NOT NULL"),

        IS_NULL("IS NULL"),

        LESS_THAN("<"),

        GREATER_THAN(">"),

        GREATER_THAN_EQUAL(">="),

        LESS_THAN_EQUAL("<=");

        companion object {

            /**
             * Lowercases the input before matching, so "NOT LIKE" maps to EXCLUDES; otherwise
             * matching is exact, with no trimming, and anything unrecognised returns null. Several
             * spellings, such as "=null" and "equals null", map to the null checks.
             */
            fun safeValueOf(operatorString: String): Operator? = when (operatorString.lowercase()) {
                "=" -> {
                    Operator.EQUALS
                }

                "!=" -> {
                    Operator.NOT_EQUALS
                }

                "not null" -> {
                    Operator.IS_NOT_NULL
                }

                "!=null" -> Operator.IS_NOT_NULL
                "!= null" -> Operator.IS_NOT_NULL

                "=null" -> Operator.IS_NULL
                "= null" -> Operator.IS_NULL


                "is not null" -> {
                    Operator.IS_NOT_NULL
                }

                "is null" -> {
                    Operator.IS_NULL
                }

                "equals null" -> {
                    Operator.IS_NULL
                }

                "in" -> {
                    Operator.IN
                }

                "not in" -> {
                    Operator.NOT_IN
                }

                "like" -> {
                    Operator.CONTAINS
                }

                "not like" -> {
                    Operator.EXCLUDES
                }

                "excludes" -> {
                    Operator.EXCLUDES
                }

                "contains" -> {
                    Operator.CONTAINS
                }

                ">" -> {
                    Operator.GREATER_THAN
                }

                "<" -> {
                    Operator.LESS_THAN
                }

                ">=" -> {
                    Operator.GREATER_THAN_EQUAL
                }

                "<=" -> {
                    Operator.LESS_THAN_EQUAL
                }

                else -> null
            }
        }
    }
}
