/*
 * Holds one widget's name, props, renderer and optional layout; only props has no default.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MosaicWidget(
  val name: String = "N/A",
  val props: Map<String, Any>,
  val renderer: String = "vizco",
  val layout: MosaicLayout? = null,
)
