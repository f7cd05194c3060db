/*
 * Turns a CdsNrqlQuery into a Gson JsonObject that holds account_id, nrql and at most one time
 * window: begin_time and end_time when both are positive, otherwise duration when it is positive,
 * otherwise no time field.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.request.CdsNrqlQuery
import java.lang.reflect.Type

class CdsNrqlRequestSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        val cdsNrqlQuery = src as CdsNrqlQuery

        val nrqlRequest = JsonObject()

        nrqlRequest.addProperty("account_id", cdsNrqlQuery.account_id)
        nrqlRequest.addProperty("nrql", cdsNrqlQuery.nrql)

        // Example: beginTime 100, endTime 0 and duration 60 fail the pair test, so only duration
        // 60 is written.
        if (cdsNrqlQuery.beginTime > 0 && cdsNrqlQuery.endTime > 0) {
            nrqlRequest.addProperty("begin_time", cdsNrqlQuery.beginTime)
            nrqlRequest.addProperty("end_time", cdsNrqlQuery.endTime)
        } else if (cdsNrqlQuery.duration > 0) {
            nrqlRequest.addProperty("duration", cdsNrqlQuery.duration)
        }

        return nrqlRequest
    }

}
