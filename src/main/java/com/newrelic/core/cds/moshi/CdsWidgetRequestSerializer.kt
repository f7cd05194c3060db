/*
 * Serializes a CdsWidgetRequest in one of two shapes. When nrql has entries, the result is a
 * JsonArray with one object per entry: the entry's own Gson tree plus the request-wide metadata,
 * time window, account_id and raw flag. Otherwise the result is one JsonObject with agent_ids as
 * longs and optional facet, limit, order_by, metrics, scope, events, comparison and exclusion
 * lists, into targets, rawMetricName and raw. Nested values go through a Gson built for each call,
 * in which response Scope objects use CdsScopeSerializer.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.request.CdsWidgetRequest
import com.newrelic.core.cds.response.Scope
import java.lang.reflect.Type

class CdsWidgetRequestSerializer : JsonSerializer<Any> {

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val cdsRequestBody = src as CdsWidgetRequest
        // The Scope adapter reaches scope values only through the toJsonTree calls on this Gson.
        val gsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(Scope::class.java, CdsScopeSerializer())
            enableComplexMapKeySerialization()
        }
        val gson = gsonBuilder.create()

        if (!cdsRequestBody.nrql.isNullOrEmpty()) {
            val multipleNrql = JsonArray()

            cdsRequestBody.nrql.forEach {
                // asJsonObject needs each nrql entry to serialize to a JSON object; an entry that
                // gives a primitive or an array throws IllegalStateException.
                val serializedCdsRequestBody = gson.toJsonTree(it).asJsonObject

                cdsRequestBody.metadata?.let {
                    serializedCdsRequestBody.add("metadata", gson.toJsonTree(cdsRequestBody.metadata))
                }

                // Both times must be positive to be used; otherwise a positive duration is used.
                // So begin 100, end 0 and duration 60 write only duration 60.
                if (cdsRequestBody.begin_time > 0 && cdsRequestBody.end_time > 0) {
                    if (cdsRequestBody.begin_time > 0) {
                        serializedCdsRequestBody.addProperty("begin_time", cdsRequestBody.begin_time)
                    }
                    if (cdsRequestBody.end_time > 0) {
                        serializedCdsRequestBody.addProperty("end_time", cdsRequestBody.end_time)
                    }
                } else if (cdsRequestBody.duration > 0) {
                    serializedCdsRequestBody.addProperty("duration", cdsRequestBody.duration)
                }

                // Here account_id is skipped when it is null. The single-object shape always adds
                // it, which writes a JSON null in that case.
                if (cdsRequestBody.account_id != null) {
                    serializedCdsRequestBody.addProperty("account_id", cdsRequestBody.account_id)
                }

                if (cdsRequestBody.begin_time > 0 && cdsRequestBody.end_time > 0) {
                    if (cdsRequestBody.begin_time > 0) {
                        serializedCdsRequestBody.addProperty("begin_time", cdsRequestBody.begin_time)
                    }
                    if (cdsRequestBody.end_time > 0) {
                        serializedCdsRequestBody.addProperty("end_time", cdsRequestBody.end_time)
                    }
                } else if (cdsRequestBody.duration > 0) {
                    serializedCdsRequestBody.addProperty("duration", cdsRequestBody.duration)
                }

                if (cdsRequestBody.includeRaw) {
                    serializedCdsRequestBody.addProperty("raw", true)
                }

                multipleNrql.add(serializedCdsRequestBody)
            }

            // Returning here means agent_ids, facet, metrics and the other single-object fields
            // are never written when nrql has entries.
            return multipleNrql
        }

        val serializedCdsRequestBody = JsonObject()
        val idsElement = JsonArray()

        cdsRequestBody.metadata?.let {
            serializedCdsRequestBody.add("metadata", gson.toJsonTree(cdsRequestBody.metadata))
        }

        serializedCdsRequestBody.addProperty("account_id", cdsRequestBody.account_id)

        // Each id is widened with toLong, and an empty list still writes an empty agent_ids array.
        cdsRequestBody.agent_ids.forEach { id ->
            idsElement.add(id.toLong())
        }

        serializedCdsRequestBody.add("agent_ids", idsElement)

        if (!cdsRequestBody.facet.isNullOrEmpty()) {
            serializedCdsRequestBody.addProperty("facet", cdsRequestBody.facet)
        }
        if (cdsRequestBody.begin_time > 0 && cdsRequestBody.end_time > 0) {
            if (cdsRequestBody.begin_time > 0) {
                serializedCdsRequestBody.addProperty("begin_time", cdsRequestBody.begin_time)
            }
            if (cdsRequestBody.end_time > 0) {
                serializedCdsRequestBody.addProperty("end_time", cdsRequestBody.end_time)
            }
        } else if (cdsRequestBody.duration > 0) {
            serializedCdsRequestBody.addProperty("duration", cdsRequestBody.duration)
        }

        // A null limit becomes -1 and is skipped, and so is 0.
        if ((cdsRequestBody.limit ?: -1) > 0) {
            serializedCdsRequestBody.addProperty("limit", cdsRequestBody.limit)
        }

        if (!cdsRequestBody.order_by.isNullOrEmpty()) {
            serializedCdsRequestBody.addProperty("order_by", cdsRequestBody.order_by)
        }

        cdsRequestBody.metrics?.let {
            val metricsList = JsonArray()
            it.forEach { metric ->
                metricsList.add(gson.toJsonTree(metric))
            }
            serializedCdsRequestBody.add("metrics", metricsList)
        }

        // Scope is written only when hosts has entries or, failing that, real_agent_ids has
        // entries. A scope whose lists are both empty is dropped, while the metric serializer
        // keeps it.
        cdsRequestBody.scope?.let {
            if (!cdsRequestBody.scope?.hosts.isNullOrEmpty()) {
                    serializedCdsRequestBody.add("scope", gson.toJsonTree(cdsRequestBody.scope))
            } else if (!cdsRequestBody.scope?.real_agent_ids.isNullOrEmpty()) {
                    serializedCdsRequestBody.add("scope", gson.toJsonTree(cdsRequestBody.scope))
            }
        }

        cdsRequestBody.events?.let {
            if (!it.isNullOrEmpty()) {
                cdsRequestBody.events.forEach {
                    // Each entry re-reads the events object written so far and writes it back, so
                    // all keys end up in one events object.
                    val eventObject = serializedCdsRequestBody.getAsJsonObject("events") ?: JsonObject()
                    when {
                        // Boolean values are copied as is, agent_ids become longs, other keys add
                        // nothing; a non-list agent_ids gives an empty array, and a
                        // non-numeric string id throws NumberFormatException.
                        it.value is Boolean -> eventObject.addProperty(it.key, it.value as Boolean?)
                        ("agent_ids" == it.key) -> {
                            val ids = JsonArray()
                            (it.value as? List<*>)?.forEach { id ->
                                when (id) {
                                    is Number -> ids.add(id.toLong())
                                    else -> ids.add(id.toString().toLong())
                                }
                            }
                            eventObject.add(it.key, ids)
                        }
                    }
                    serializedCdsRequestBody.add("events", gson.toJsonTree(eventObject))
                }

            }
        }

        // An empty compare_with or exclude_metrics list is left out instead of being written as
        // [].
        cdsRequestBody.compare_with?.let {
            if (!it.isNullOrEmpty()) {
                serializedCdsRequestBody.add("compare_with", gson.toJsonTree(cdsRequestBody.compare_with))
            }
        }

        cdsRequestBody.exclude_metrics?.let {
            if (!it.isNullOrEmpty()) {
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

        // rawMetricName appears only in the single-object shape, while raw appears in both shapes
        // when includeRaw is true.
        cdsRequestBody.rawMetricName?.let {
            serializedCdsRequestBody.addProperty("rawMetricName", cdsRequestBody.rawMetricName)
        }
        if (cdsRequestBody.includeRaw) {
            serializedCdsRequestBody.addProperty("raw", true)
        }

        return serializedCdsRequestBody
    }
}
