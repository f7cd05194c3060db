/*
 * Widget record whose title, layout, visualization and configuration parts each default to null.
 */
package com.pribeto.basemodels.favorite

data class Widget(
    val configuration: Any? = null,
    val id: String? = null,
    val layout: Layout? = null,
    val rawConfiguration: RawConfiguration? = null,
    val title: String? = null,
    val visualization: Visualization? = null,
)
