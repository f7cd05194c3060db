/*
 * Gson serializer that turns a CdsWidgetRequest into CDS request JSON of one of two shapes. When
 * the request has a non-empty nrql list, the result is an array with one object per query, each
 * carrying the request's metadata, account, time window and raw flag. Otherwise the result is a
 * single facet-metric object with agents, facet, limit, ordering, metrics, scope, events,
 * comparison and metric-grouping fields. Both shapes use a private Gson that sends Scope values
 * through CdsScopeSerializer and apply the same time-window rule.
 */
package com.pribeto.basenetwork.converters

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pribeto.basemodels.Scope
import com.pribeto.basemodels.cds.CdsWidgetRequest
import com.pribeto.basemodels.nrql.NrqlQuery
import java.lang.reflect.Type

// Serializes a CDS Request
class CdsWidgetRequestSerializer : JsonSerializer<CdsWidgetRequest> {
    override fun serialize(
        src: CdsWidgetRequest?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A new Gson is built on each call, with CdsScopeSerializer registered so that the nested
        // scope takes that serializer's hosts-or-agents form. Complex map-key serialization lets
        // maps whose keys are not primitives be written as arrays of pairs.
        val gson = GsonBuilder()
            .registerTypeAdapter(Scope::class.java, CdsScopeSerializer())
            .enableComplexMapKeySerialization()
            .create()

        // CDS
        val jsonAgentArray = JsonArray()

        // If array, then we are serializing for NRQL
        if (!src?.nrql.isNullOrEmpty()) {
            // The isNullOrEmpty check above lets the compiler treat src and src.nrql as non-null
            // here.
            val nrqlList: List<NrqlQuery>? = src.nrql
            val jsonArray = JsonArray()

            for (nrqlRequest in nrqlList.orEmpty()) {
                // Each query becomes its own object, so request-level fields are copied into every
                // element. With two queries, both carry the same account_id and time window.
                val nrqlRequestObj = gson.toJsonTree(nrqlRequest).asJsonObject

                // Add the request-level fields to each NRQL query
                if (src.metadata != null) {
                    nrqlRequestObj.add("metadata", gson.toJsonTree(src.metadata))
                }

                // Time-window rule: when begin_time and end_time are both positive, both are sent
                // and duration is left out. Otherwise only a positive duration is sent. For
                // example, begin 1000 and end 2000 send both times, while begin 0, end 2000 and
                // duration 60 send only duration 60.
                if (src.begin_time!! > 0 && src.end_time > 0) {
                    if (src.begin_time > 0) {
                        nrqlRequestObj.addProperty("begin_time", src.begin_time)
                    }
                    if (src.end_time > 0) {
                        nrqlRequestObj.addProperty("end_time", src.end_time)
                    }
                } else {
                    if (src.duration > 0) {
                        nrqlRequestObj.addProperty("duration", src.duration)
                    }
                }

                // In this branch a null account_id is left out, not written.
                if (src.account_id != null) {
                    nrqlRequestObj.addProperty("account_id", src.account_id)
                }
                if (src.begin_time > 0 && src.end_time > 0) {
                    if (src.begin_time > 0) {
                        nrqlRequestObj.addProperty("begin_time", src.begin_time)
                    }
                    if (src.end_time > 0) {
                        nrqlRequestObj.addProperty("end_time", src.end_time)
                    }
                } else {
                    if (src.duration > 0) {
                        nrqlRequestObj.addProperty("duration", src.duration)
                    }
                }
                // raw is sent only as true; a false includeRaw omits the key.
                if (src.includeRaw) {
                    nrqlRequestObj.addProperty("raw", true)
                }

                jsonArray.add(nrqlRequestObj)
            }

            // The NRQL shape returns a JsonArray rather than an object, so the caller gets a
            // different JSON type depending on nrql.
            return jsonArray
        } else {
            // We are serializing for a Facet Metric Query
            val jsonObj = JsonObject()

            if (src?.metadata != null) {
                jsonObj.add("metadata", gson.toJsonTree(src.metadata))
            }

            // Added even when account_id is null, unlike the NRQL branch, which skips a null
            // account_id.
            jsonObj.addProperty("account_id", src?.account_id)

            for (agent_id in src?.agent_ids.orEmpty()) {
                jsonAgentArray.add(agent_id)
            }
            // agent_ids is always present; with no agents it is an empty array.
            jsonObj.add("agent_ids", jsonAgentArray)

            if (!src?.facet.isNullOrEmpty()) {
                jsonObj.addProperty("facet", src.facet)
            }

            if (src?.begin_time!! > 0 && src.end_time > 0) {
                if (src.begin_time > 0) {
                    jsonObj.addProperty("begin_time", src.begin_time)
                }
                if (src.end_time > 0) {
                    jsonObj.addProperty("end_time", src.end_time)
                }
            } else {
                if (src.duration > 0) {
                    jsonObj.addProperty("duration", src.duration)
                }
            }

            // Elvis binds tighter than >, so a null limit becomes -1 and is skipped; only a
            // positive limit is sent, and 0 is left out.
            if (src.limit ?: -1 > 0) {
                jsonObj.addProperty("limit", src.limit)
            }

            if (!src.order_by.isNullOrEmpty()) {
                jsonObj.addProperty("order_by", src.order_by)
            }

            if (src.metrics != null) {
                val metricArray = JsonArray()
                for (metric in src.metrics) {
                    metricArray.add(gson.toJsonTree(metric))
                }
                jsonObj.add("metrics", metricArray)
            }

            // Scope is sent only when hosts or real_agent_ids has entries, which avoids the empty
            // {} that CdsScopeSerializer would otherwise produce.
            if (src.scope?.hosts?.isNotEmpty() == true) {
                jsonObj.add("scope", gson.toJsonTree(src.scope))
            } else if (src.scope?.real_agent_ids?.isNotEmpty() == true) {
                jsonObj.add("scope", gson.toJsonTree(src.scope))
            }

            if (src.events?.isNotEmpty() == true) {
                for (entry in src.events.entries) {
                    // Reuses the events object written on earlier passes, so all entries collect
                    // under one "events" key.
                    val events = jsonObj.getAsJsonObject("events") ?: JsonObject()

                    // Only Boolean values and the agent_ids key are kept; any other entry is
                    // dropped without notice.
                    if (entry.value is Boolean) {
                        events.addProperty(entry.key, entry.value as? Boolean)
                    } else if ("agent_ids" == entry.key) {
                        val jsonArray = JsonArray()
                        // A value that is not a List yields an empty array. A Number is truncated
                        // to a long, so 12.0 gives 12. Any other element is parsed from its
                        // string, so "34" gives 34, and a non-numeric string throws
                        // NumberFormatException.
                        for (any in entry.value as? List<Any>?: listOf<Any>()) {
                            if (any is Number) {
                                jsonArray.add(any.toLong())
                            } else {
                                jsonArray.add(any.toString().toLong())
                            }
                        }
                        events.add(entry.key, jsonArray)
                    }

                    // The events object is written back after each entry, so the last write holds
                    // every kept entry.
                    jsonObj.add("events", gson.toJsonTree(events))
                }
            }

            // compare_with, exclude_metrics and the two metric-grouping fields are sent only when
            // they are set; the first two must also be non-empty.
            if (!src.compare_with.isNullOrEmpty()) {
                jsonObj.add("compare_with", gson.toJsonTree(src.compare_with))
            }

            if (!src.exclude_metrics.isNullOrEmpty()) {
                val metricArray = JsonArray()
                for (metric in src.exclude_metrics) {
                    metricArray.add(gson.toJsonTree(metric))
                }
                jsonObj.add("exclude_metrics", metricArray)
            }

            if (src.remainder_metrics_into != null) {
                jsonObj.add("remainder_metrics_into", gson.toJsonTree(src.remainder_metrics_into))
            }

            if (src.aggregate_metrics_into != null) {
                jsonObj.add("aggregate_metrics_into", gson.toJsonTree(src.aggregate_metrics_into))
            }

            // rawMetricName, if set, is sent under the same camel-case key, unlike the snake_case
            // keys around it.
            if (src.rawMetricName != null) {
                jsonObj.addProperty("rawMetricName", src.rawMetricName)
            }

            if (src.includeRaw) {
                jsonObj.addProperty("raw", true)
            }

            return jsonObj
        }
    }
}
