package com.newrelic.domain.entity.ui.config.tracedetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains the configuration parameters for an attributes adapter.
 *
 * @property excludeAttributes list of attribute names to be excluded from the attributes passed through [headersAndAttributes].
 * @property headersAndAttributes [LinkedHashMap] where key represents headerName ie. "Environment", "Request Params", "Filter Info"
 * and the value represents the mapped attributes associated with that headerName.
 * @property customAttributesLabel name of the label associated with the custom attributes
 */
@Parcelize
data class AttributesAdapterConfig(
    val excludeAttributes: List<String>?,
    val headersAndAttributes: LinkedHashMap<String, List<String>>,
    val customAttributesLabel: String?,
) : Parcelable {

    companion object {
        const val DEFAULT_CUSTOM_ATTRIBUTES_LABEL = "customAttributes"
    }
    /**
     * Excludes no attributes and labels custom attributes with DEFAULT_CUSTOM_ATTRIBUTES_LABEL.
     * The primary constructor also accepts a null label and null exclusions.
     */
    constructor(headersAndAttributes: LinkedHashMap<String, List<String>>) : this(
        excludeAttributes = null,
        headersAndAttributes = headersAndAttributes,
        customAttributesLabel = DEFAULT_CUSTOM_ATTRIBUTES_LABEL,
    )
}
