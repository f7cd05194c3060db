/*
 * Builder settings that make Json encoding also write properties left at their default values.
 */
package com.newrelic.common.persist

import kotlinx.serialization.json.JsonBuilder

val JsonOptions: (JsonBuilder) -> Unit = {
    it.encodeDefaults = true
}
