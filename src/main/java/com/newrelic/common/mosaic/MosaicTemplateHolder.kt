/*
 * Pairs a MosaicTemplate with an id, name and timestamp; only template lacks a default.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MosaicTemplateHolder(
    val id: Long = -1,
    val name: String = "Ruby",
    val updated_at: String = "",
    val template: MosaicTemplate
)
