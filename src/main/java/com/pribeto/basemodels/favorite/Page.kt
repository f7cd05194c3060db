/*
 * Describes a page with a name, a widget list, and an untyped description and guid.
 */
package com.pribeto.basemodels.favorite

data class Page(
    val description: Any? = null,
    val guid: Any? = null,
    val name: String? = null,
    val widgets: List<Widget>? = null
)
