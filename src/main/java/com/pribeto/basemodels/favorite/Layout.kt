/*
 * Four nullable integers for column, row, width and height, all defaulting to null.
 */
package com.pribeto.basemodels.favorite

data class Layout(
    val column: Int? = null,
    val height: Int? = null,
    val row: Int? = null,
    val width: Int? = null
)
