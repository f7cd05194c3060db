/*
 * Serializes a response Scope into a JsonObject with a single list. When hosts has entries, the
 * list holds the host values and the method returns at once, so real_agent_ids is ignored.
 * Otherwise the list holds the id values of real_agent_ids. When both are null or empty, the
 * result is {}.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.response.Scope
import java.lang.reflect.Type

class CdsScopeSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val scope = src as Scope
        val serializedScope = JsonObject()
        // Both branches share one array, and the early return stops it from holding both kinds.
        val serializedScopeArray = JsonArray()

        scope.hosts?.let {
            if (it.isNotEmpty()) {
                for (hosts in it) {
                    serializedScopeArray.add(hosts.host)
                }
                serializedScope.add("hosts", serializedScopeArray)
                return serializedScope
            }
        }

        scope.real_agent_ids?.let {
            if (it.isNotEmpty()) {
                for (id in it) {
                    serializedScopeArray.add(id.id)

                }
                serializedScope.add("real_agent_ids", serializedScopeArray)
            }
        }

        return serializedScope
    }
}
