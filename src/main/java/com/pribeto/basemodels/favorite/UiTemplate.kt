/*
 * Wraps one optional Template; toString nests the template's own string form.
 */
package com.pribeto.basemodels.favorite

data class UiTemplate(
    val template: Template? = null
) {
    override fun toString(): String {
        return "UiTemplate(template=$template)"
    }
}
