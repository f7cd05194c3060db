/*
 * Holds an optional Item list and a nextCursor string; both default to null.
 */
package com.pribeto.basemodels.teams

data class Relationships(
    val items: List<Item>? = null,
    val nextCursor: String ?= null
)
