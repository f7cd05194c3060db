package com.pribeto.feature.entityfilter.enums

/**
 * The operators of an entity-list filter: [symbol] joins a key to one value, [multiValueSymbol]
 * to a list of values, [label] names the operator in the picker.
 */
enum class EntityFilterOperator(val label: String, val symbol: String, val multiValueSymbol: String) {
    EQUALS("Equals", "=", "IN"),
    NOT_EQUALS("Does not equal", "!=", "NOT IN"),
    LIKE("Contains", "LIKE", "LIKE"),
    NOT_LIKE("Does not contain", "NOT LIKE", "NOT LIKE");

    companion object {
        /** The operators in the order the picker lists them. */
        val operators: List<EntityFilterOperator> = entries
    }
}
