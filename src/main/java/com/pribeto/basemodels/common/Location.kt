/*
 * Optional column and line position, both null when not supplied.
 */
package com.pribeto.basemodels.common

data class Location(
        val column: Int? = null,
        val line: Int? = null
)
