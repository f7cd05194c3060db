/*
 * Holds a grid position defaulting to zero and an optional size.
 */
package com.pribeto.basemodels.dashboard

data class WidgetLayout (
        val row: Int? = 0,
        val column: Int? = 0,
        val height: Int? = null,
        val width: Int? = null
)
