/*
 * A key with a list of string values, both optional.
 */
package com.pribeto.basemodels.favorite

data class Tag(
    val key: String? = null,
    val values: List<String>? = null
) {
    override fun toString(): String {
        return "Tag(key=$key, values=$values)"
    }
}
