/*
 * Holds a titled list of widgets, both defaulting to empty.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MosaicTemplate(
    val title: String = "",
    val widgets: MutableList<MosaicWidget> = ArrayList()
)
