/*
 * Builds the Gson tree for a CdsMetricRequestBody one field at a time, writing each optional key
 * only when its value passes a presence or positivity test. Nested values go through a Gson built
 * on each call, in which CdsScope uses LegacyCdsScopeSerializer and non-string map keys are
 * written as key/value arrays. The time window prefers a positive duration over begin_time and
 * end_time.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.request.CdsMetricRequestBody
import com.newrelic.core.cds.request.CdsScope
import java.lang.reflect.Type

class CdsRequestSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val cdsRequestBody = src as CdsMetricRequestBody

        val serializedCdsRequestBody = JsonObject()

        // This Gson is separate from the context passed in, so the scope adapter only affects
        // trees made by the toJsonTree calls in this method.
        val gsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(CdsScope::class.java, LegacyCdsScopeSerializer())
            enableComplexMapKeySerialization()
        }

        val gson = gsonBuilder.create()

        val idsElement = JsonArray()

        serializedCdsRequestBody.addProperty("account_id", cdsRequestBody.account_id)

        cdsRequestBody.agent_ids?.forEach { id ->
            idsElement.add(id)
        }

        // agent_ids is always written, as an empty array when the list is null or empty.
        serializedCdsRequestBody.add("agent_ids", idsElement)

        cdsRequestBody.facet?.let { facets ->
            if (facets.length > 0) {
                serializedCdsRequestBody.addProperty("facet", facets)
            }
        }

        // Duration wins here: duration 60 with begin_time 100 and end_time 200 writes only
        // duration. Otherwise begin_time and end_time are each written on their own when positive.
        if (cdsRequestBody.duration > 0) {
            serializedCdsRequestBody.addProperty("duration", cdsRequestBody.duration)
        } else {
            if (cdsRequestBody.begin_time > 0) {
                serializedCdsRequestBody.addProperty("begin_time", cdsRequestBody.begin_time)
            }
            if (cdsRequestBody.end_time > 0) {
                serializedCdsRequestBody.addProperty("end_time", cdsRequestBody.end_time)
            }
        }

        // A null limit counts as 0 and is skipped, as is any limit whose Int form is not positive.
        if ((cdsRequestBody.limit?.toInt() ?: 0) > 0) {
            serializedCdsRequestBody.addProperty("limit", cdsRequestBody.limit)
        }

        cdsRequestBody.order_by?.let {
            serializedCdsRequestBody.addProperty("order_by", it)
        }

        cdsRequestBody.metrics?.let {
            val metricsList = JsonArray()
            it.forEach { metric ->
                metricsList.add(gson.toJsonTree(metric))
            }
            serializedCdsRequestBody.add("metrics", metricsList)
        }

        cdsRequestBody.scope?.let {
            // A scope with neither list set is left out, but a non-null empty list still passes
            // this test.
            if (it.hosts != null || it.real_agent_ids != null) {
                serializedCdsRequestBody.add("scope", gson.toJsonTree(cdsRequestBody.scope))
            }
        }

        cdsRequestBody.events?.let {
            for (key in it.keys) {
                val event = it[key]
                // Reads back the events object stored for an earlier key so that all keys build up
                // in one object; the add after the when replaces the stored copy each time.
                val eventObject = serializedCdsRequestBody.getAsJsonObject("events") ?: JsonObject()

                when {
                    // Boolean values are copied as is, agent_ids is normalised to longs, and any
                    // other key adds nothing; every key goes into the one events object.
                    event is Boolean -> eventObject.addProperty(key, event)
                    (key == "agent_ids") -> {
                        val array = JsonArray()
                        // The first element decides the path: a Number is read with toLong, and
                        // anything else is parsed from its string form.
                        val ids = event as ArrayList<*>
                        if (!ids.isNullOrEmpty()) {
                            if (ids[0] is Number) {
                                (ids as ArrayList<Number>).forEach { array.add(it.toLong())}
                            } else {
                                ids.iterator().forEach { array.add(it.toString().toLong()) }
                            }
                        }
                        eventObject.add(key, array)
                    }
                }
                serializedCdsRequestBody.add("events", gson.toJsonTree(eventObject))
            }
        }

        cdsRequestBody.compare_with?.let {
            if (it.size > 0) {
                serializedCdsRequestBody.add("compare_with", gson.toJsonTree(it))
            }
        }

        cdsRequestBody.exclude_metrics?.let {
            if (it.size > 0) {
                val excludeArray = JsonArray()
                it.forEach { metric ->
                    excludeArray.add(gson.toJsonTree(metric))
                }
                serializedCdsRequestBody.add("exclude_metrics", excludeArray)
            }
        }

        cdsRequestBody.remainder_metrics_into?.let {
            serializedCdsRequestBody.add("remainder_metrics_into", gson.toJsonTree(it))
        }

        cdsRequestBody.aggregate_metrics_into?.let {
            serializedCdsRequestBody.add("aggregate_metrics_into", gson.toJsonTree(it))
        }

        return serializedCdsRequestBody
    }
}
