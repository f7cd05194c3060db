/*
 * A reading with optional numeric and string forms plus a unit, each defaulting to null.
 */
package com.pribeto.basemodels.favorite

data class Value(
    val numericValue: Double? = null,
    val stringValue: String? = null,
    val unit: String? = null
) {
    override fun toString(): String {
        return "Value(numericValue=$numericValue, stringValue=$stringValue, unit=$unit)"
    }
}
