package com.newrelic.common.mosaic

import com.squareup.moshi.JsonClass

/**
 * Where a widget sits in a mosaic page's grid.
 */
@JsonClass(generateAdapter = true)
data class MosaicLayout(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
)
