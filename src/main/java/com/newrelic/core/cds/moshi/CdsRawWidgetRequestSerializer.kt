/*
 * Turns a CdsRawWidgetRequest into a flat Gson JsonObject. account_id is always written and nrql
 * only when it is non-null. raw is written as true when includeRaw holds; a false includeRaw
 * leaves the key out rather than writing false.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.request.CdsRawWidgetRequest
import java.lang.reflect.Type

class CdsRawWidgetRequestSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        // Any other type fails this cast with ClassCastException.
        val cdsRawWidgetRequest = src as CdsRawWidgetRequest

        val rawRequest = JsonObject()

        if (cdsRawWidgetRequest.nrql != null) {
            rawRequest.addProperty("nrql", cdsRawWidgetRequest.nrql)
        }

        rawRequest.addProperty("account_id", cdsRawWidgetRequest.account_id)

        if (cdsRawWidgetRequest.includeRaw) {
            rawRequest.addProperty("raw", true)
        }

        return rawRequest

    }

}
