/*
 * Links a required Source to a required Target, plus its own type string.
 */
package com.pribeto.basemodels.teams

data class Item(
    val target: Target,
    val source: Source,
    val type: String
)
